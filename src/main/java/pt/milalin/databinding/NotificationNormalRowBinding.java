/*
 * Binds the views of the notification_normal_row layout to typed final fields. Inflate creates the
 * row from the layout and delegates to bind. Bind checks ten child ids one by one and throws on
 * the first absent view, naming it by resource name. Only when all ten are found is the binding
 * built, with the root cast to LinearLayout. getRoot then returns that root for adding to a
 * parent.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

public final class NotificationNormalRowBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the row. linearLayout2 is found by id rather than taken from this root.
   */
  private final LinearLayout rootView;

  public final Button buttonLer;

  public final Guideline guideline18;

  public final Guideline guideline19;

  public final Guideline guideline20;

  public final ImageView imageViewValor;

  public final LinearLayout linearLayout2;

  public final TextView textViewData;

  public final TextView textViewIdeal;

  public final TextView textViewNotifTitle;

  public final TextView textViewValor;

  /**
   * Private, so instances come only from bind once all ten views are present.
   */
  private NotificationNormalRowBinding(LinearLayout rootView, Button buttonLer,
      Guideline guideline18, Guideline guideline19, Guideline guideline20,
      ImageView imageViewValor, LinearLayout linearLayout2, TextView textViewData,
      TextView textViewIdeal, TextView textViewNotifTitle, TextView textViewValor) {
    this.rootView = rootView;
    this.buttonLer = buttonLer;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.imageViewValor = imageViewValor;
    this.linearLayout2 = linearLayout2;
    this.textViewData = textViewData;
    this.textViewIdeal = textViewIdeal;
    this.textViewNotifTitle = textViewNotifTitle;
    this.textViewValor = textViewValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationNormalRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationNormalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: the parent, if given, only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.notification_normal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationNormalRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order. For example, if both imageViewValor and textViewValor are absent,
    // only imageViewValor is reported, because the break happens at the first miss.
    missingId: {
      id = R.id.buttonLer;
      Button buttonLer = ViewBindings.findChildViewById(rootView, id);
      if (buttonLer == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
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

      id = R.id.imageViewValor;
      ImageView imageViewValor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValor == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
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

      id = R.id.textViewNotifTitle;
      TextView textViewNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotifTitle == null) {
        break missingId;
      }

      id = R.id.textViewValor;
      TextView textViewValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewValor == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast fails with
      // ClassCastException for a root that is not a LinearLayout.
      return new NotificationNormalRowBinding((LinearLayout) rootView, buttonLer, guideline18,
          guideline19, guideline20, imageViewValor, linearLayout2, textViewData, textViewIdeal,
          textViewNotifTitle, textViewValor);
    }
    // getResourceName turns the int id back into its name for the message. It runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
