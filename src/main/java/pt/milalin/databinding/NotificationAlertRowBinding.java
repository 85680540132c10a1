/*
 * Binds the views of the notification_alert_row layout, whose root is a LinearLayout. Inflate
 * creates the row and passes it to bind. Bind finds six child views by id in a fixed order and
 * throws on the first missing one, naming it by resource name. The resulting object keeps final
 * references, so the row's views can be set later without further lookups.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

public final class NotificationAlertRowBinding implements ViewBinding {
  /**
   * Row root. getRoot returns it, and bind fills it by casting the given view to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button buttonLer;

  public final Guideline guideline19;

  public final Guideline guideline20;

  public final TextView textView6;

  public final TextView textViewData;

  public final TextView textViewIdeal;

  private NotificationAlertRowBinding(LinearLayout rootView, Button buttonLer,
      Guideline guideline19, Guideline guideline20, TextView textView6, TextView textViewData,
      TextView textViewIdeal) {
    this.rootView = rootView;
    this.buttonLer = buttonLer;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.textView6 = textView6;
    this.textViewData = textViewData;
    this.textViewIdeal = textViewIdeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAlertRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAlertRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row the parent's layout params without
    // adding it. Passing true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.notification_alert_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAlertRowBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. A failed lookup breaks out with id set to the missing view's id, which the
    // code after the block uses for the message.
    missingId: {
      id = R.id.buttonLer;
      Button buttonLer = ViewBindings.findChildViewById(rootView, id);
      if (buttonLer == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewData;
      TextView textViewData = ViewBindings.findChildViewById(rootView, id);
      if (textViewData == null) {
        break missingId;
      }

      id = R.id.textViewIdeal;
      TextView textViewIdeal = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdeal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it happens only
      // after all six lookups succeed.
      return new NotificationAlertRowBinding((LinearLayout) rootView, buttonLer, guideline19,
          guideline20, textView6, textViewData, textViewIdeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
