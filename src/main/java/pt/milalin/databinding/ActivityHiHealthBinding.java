/*
 * Binds the activity_hi_health layout, exposing nineteen buttons and one TextView as final fields
 * alongside the root ConstraintLayout. Callers either inflate the layout, which always finishes in
 * bind, or call bind on a view they already have. bind looks up the twenty children one by one in
 * declaration order and stops at the first id it cannot find, throwing with that id's resource
 * name. A binding therefore exists only when every child was found, so every field is non-null for
 * the binding's whole life.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

public final class ActivityHiHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button fields follow their ids; the numbers in the names carry no order that the code
   * uses, apart from the fixed lookup order in bind.
   */
  @NonNull
  public final Button btnClick11;

  @NonNull
  public final Button btnClick12;

  @NonNull
  public final Button btnClick13;

  @NonNull
  public final Button btnClick21;

  @NonNull
  public final Button btnClick22;

  @NonNull
  public final Button btnClick23;

  @NonNull
  public final Button btnClick31;

  @NonNull
  public final Button btnClick32;

  @NonNull
  public final Button btnClick33;

  @NonNull
  public final Button btnClick41;

  @NonNull
  public final Button btnClick42;

  @NonNull
  public final Button btnClick43;

  @NonNull
  public final Button btnClick44;

  @NonNull
  public final Button btnClick45;

  @NonNull
  public final Button btnClick50;

  @NonNull
  public final Button btnClick51;

  @NonNull
  public final Button btnClick52;

  @NonNull
  public final Button btnClick53;

  @NonNull
  public final Button btnClick54;

  /**
   * The only non-button child. Like the buttons, it is required, and its absence makes bind throw.
   */
  @NonNull
  public final TextView resultView;

  /**
   * Private, so instances only come from bind, after every argument has been checked for null.
   */
  private ActivityHiHealthBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClick11,
      @NonNull Button btnClick12, @NonNull Button btnClick13, @NonNull Button btnClick21,
      @NonNull Button btnClick22, @NonNull Button btnClick23, @NonNull Button btnClick31,
      @NonNull Button btnClick32, @NonNull Button btnClick33, @NonNull Button btnClick41,
      @NonNull Button btnClick42, @NonNull Button btnClick43, @NonNull Button btnClick44,
      @NonNull Button btnClick45, @NonNull Button btnClick50, @NonNull Button btnClick51,
      @NonNull Button btnClick52, @NonNull Button btnClick53, @NonNull Button btnClick54,
      @NonNull TextView resultView) {
    this.rootView = rootView;
    this.btnClick11 = btnClick11;
    this.btnClick12 = btnClick12;
    this.btnClick13 = btnClick13;
    this.btnClick21 = btnClick21;
    this.btnClick22 = btnClick22;
    this.btnClick23 = btnClick23;
    this.btnClick31 = btnClick31;
    this.btnClick32 = btnClick32;
    this.btnClick33 = btnClick33;
    this.btnClick41 = btnClick41;
    this.btnClick42 = btnClick42;
    this.btnClick43 = btnClick43;
    this.btnClick44 = btnClick44;
    this.btnClick45 = btnClick45;
    this.btnClick50 = btnClick50;
    this.btnClick51 = btnClick51;
    this.btnClick52 = btnClick52;
    this.btnClick53 = btnClick53;
    this.btnClick54 = btnClick54;
    this.resultView = resultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHiHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the call returns the layout root itself. If attachToParent is true,
    // the root is added to parent manually, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_hi_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiHealthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step reassigns id before its lookup, so a break leaves id pointing at the child that
    // failed. Children after the failing one are never searched.
    missingId: {
      id = R.id.btn_click_11;
      // findChildViewById searches below rootView for the id and returns null when it is absent.
      // It casts the result to the declared type, so a child with the right id but the wrong class
      // would fail with a cast error rather than a null.
      Button btnClick11 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick11 == null) {
        break missingId;
      }

      id = R.id.btn_click_12;
      Button btnClick12 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick12 == null) {
        break missingId;
      }

      id = R.id.btn_click_13;
      Button btnClick13 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick13 == null) {
        break missingId;
      }

      id = R.id.btn_click_21;
      Button btnClick21 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick21 == null) {
        break missingId;
      }

      id = R.id.btn_click_22;
      Button btnClick22 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick22 == null) {
        break missingId;
      }

      id = R.id.btn_click_23;
      Button btnClick23 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick23 == null) {
        break missingId;
      }

      id = R.id.btn_click_31;
      Button btnClick31 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick31 == null) {
        break missingId;
      }

      id = R.id.btn_click_32;
      Button btnClick32 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick32 == null) {
        break missingId;
      }

      id = R.id.btn_click_33;
      Button btnClick33 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick33 == null) {
        break missingId;
      }

      id = R.id.btn_click_41;
      Button btnClick41 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick41 == null) {
        break missingId;
      }

      id = R.id.btn_click_42;
      Button btnClick42 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick42 == null) {
        break missingId;
      }

      id = R.id.btn_click_43;
      Button btnClick43 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick43 == null) {
        break missingId;
      }

      id = R.id.btn_click_44;
      Button btnClick44 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick44 == null) {
        break missingId;
      }

      id = R.id.btn_click_45;
      Button btnClick45 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick45 == null) {
        break missingId;
      }

      id = R.id.btn_click_50;
      Button btnClick50 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick50 == null) {
        break missingId;
      }

      id = R.id.btn_click_51;
      Button btnClick51 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick51 == null) {
        break missingId;
      }

      id = R.id.btn_click_52;
      Button btnClick52 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick52 == null) {
        break missingId;
      }

      id = R.id.btn_click_53;
      Button btnClick53 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick53 == null) {
        break missingId;
      }

      id = R.id.btn_click_54;
      Button btnClick54 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick54 == null) {
        break missingId;
      }

      // The TextView is looked up last, so a layout missing both a button and result_view reports
      // the button.
      id = R.id.result_view;
      TextView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is cast, not searched for, since
      // it is the view passed in.
      return new ActivityHiHealthBinding((ConstraintLayout) rootView, btnClick11, btnClick12,
          btnClick13, btnClick21, btnClick22, btnClick23, btnClick31, btnClick32, btnClick33,
          btnClick41, btnClick42, btnClick43, btnClick44, btnClick45, btnClick50, btnClick51,
          btnClick52, btnClick53, btnClick54, resultView);
    }
    // For example, if btn_click_44 is absent, the thirteen earlier lookups succeed, id holds
    // R.id.btn_click_44, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
