/*
 * Binds the two child views of the spinner_item_textview layout, an ImageView and a TextView,
 * under a ConstraintLayout root. Inflate creates the item and calls bind. Bind looks up
 * imageViewArrow and then textViewSpinner, and throws on the first absent one, naming it by its
 * resource name. The binding keeps final references to both views together with the root that
 * getRoot returns.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

public final class SpinnerItemTextviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageViewArrow;

  public final TextView textViewSpinner;

  private SpinnerItemTextviewBinding(ConstraintLayout rootView, ImageView imageViewArrow,
      TextView textViewSpinner) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.textViewSpinner = textViewSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.spinner_item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemTextviewBinding bind(@NonNull View rootView) {
    int id;
    // If imageViewArrow is missing, the break leaves id at R.id.imageViewArrow, and
    // textViewSpinner is never searched.
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.textViewSpinner;
      TextView textViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpinner == null) {
        break missingId;
      }

      // The cast runs after both lookups. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new SpinnerItemTextviewBinding((ConstraintLayout) rootView, imageViewArrow,
          textViewSpinner);
    }
    // Reached only through a break, so id names the single view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
