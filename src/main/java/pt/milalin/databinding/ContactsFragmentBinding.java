/*
 * Binds the contacts page layout. inflate builds the view tree, and bind finds its single required
 * view, the GridView contactLines, under the root. When that view is absent, bind fails with a
 * NullPointerException that names the id.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

/**
 * Binding for R.layout.contacts_fragment: a FrameLayout root with the grid of contact categories,
 * contactLines.
 */
public final class ContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView contactLines;

  private ContactsFragmentBinding(@NonNull FrameLayout rootView, @NonNull GridView contactLines) {
    this.rootView = rootView;
    this.contactLines = contactLines;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind. Attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss leaves the block with id still holding contactLines, which the code after the block
    // turns into its resource name.
    missingId: {
      id = R.id.contactLines;
      GridView contactLines = ViewBindings.findChildViewById(rootView, id);
      if (contactLines == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and any other type throws
      // ClassCastException.
      return new ContactsFragmentBinding((FrameLayout) rootView, contactLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
