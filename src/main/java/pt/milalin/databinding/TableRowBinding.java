/*
 * Binds the views of the table_row layout to typed fields, so a caller can fill one table row
 * without looking each view up again. Either inflate overload inflates the layout and passes its
 * root to bind. bind finds the icon, the seven date text views and the type text view by ID, then
 * builds the instance through the private constructor. bind also works alone on a row that is
 * already inflated. All fields are final and set once, so an instance keeps the same views for its
 * whole life.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

public final class TableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final TextView textViewDate1;

  @NonNull
  public final TextView textViewDate2;

  @NonNull
  public final TextView textViewDate3;

  @NonNull
  public final TextView textViewDate4;

  @NonNull
  public final TextView textViewDate5;

  @NonNull
  public final TextView textViewDate6;

  @NonNull
  public final TextView textViewDate7;

  @NonNull
  public final TextView textViewType;

  private TableRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewType,
      @NonNull TextView textViewDate1, @NonNull TextView textViewDate2,
      @NonNull TextView textViewDate3, @NonNull TextView textViewDate4,
      @NonNull TextView textViewDate5, @NonNull TextView textViewDate6,
      @NonNull TextView textViewDate7, @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.imageViewType = imageViewType;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewDate3 = textViewDate3;
    this.textViewDate4 = textViewDate4;
    this.textViewDate5 = textViewDate5;
    this.textViewDate6 = textViewDate6;
    this.textViewDate7 = textViewDate7;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the row gets no layout params from a container.
   */
  @NonNull
  public static TableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the row root itself rather than
    // the parent. Attachment, when asked for, happens on the next lines through addView, while
    // passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break out of the labelled block it holds the
    // first missing view. For example, if textViewDate3 is absent, the lookups stop there and the
    // exception names that resource.
    int id;
    missingId: {
      id = R.id.imageViewType;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.textViewDate1;
      TextView textViewDate1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate1 == null) {
        break missingId;
      }

      id = R.id.textViewDate2;
      TextView textViewDate2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textViewDate3;
      TextView textViewDate3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate3 == null) {
        break missingId;
      }

      id = R.id.textViewDate4;
      TextView textViewDate4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate4 == null) {
        break missingId;
      }

      id = R.id.textViewDate5;
      TextView textViewDate5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate5 == null) {
        break missingId;
      }

      id = R.id.textViewDate6;
      TextView textViewDate6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate6 == null) {
        break missingId;
      }

      id = R.id.textViewDate7;
      TextView textViewDate7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate7 == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root to be a
      // LinearLayout; any other root throws a ClassCastException.
      return new TableRowBinding((LinearLayout) rootView, imageViewType, textViewDate1,
          textViewDate2, textViewDate3, textViewDate4, textViewDate5, textViewDate6, textViewDate7,
          textViewType);
    }
    // getResourceName turns the numeric ID into its resource name, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
