/*
 * Binds the activity_login layout, exposing its root ConstraintLayout, input fields, button,
 * guidelines, layout containers, a progress bar, an image, plain views and a nested binding for an
 * included layout. inflate always ends in bind, which resolves each child by id in field order and
 * throws on the first id not found. One field is the root itself rather than a child, and the
 * included layout is wrapped in its own MainBottomBarBinding. A binding therefore exists only when
 * all lookups succeeded.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pt.milalin.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final TextInputLayout editTextPassword;

  @NonNull
  public final TextInputLayout editTextUser;

  /**
   * Refers to the same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView;

  /**
   * A binding object, not a View; callers reach the included layout's children through it.
   */
  @NonNull
  public final MainBottomBarBinding include;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressindicator;

  @NonNull
  public final TextView textView3;

  /**
   * Typed as plain View, so a child of any class with this id passes the lookup.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private; bind is the only caller, and it passes no null argument.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull TextInputLayout editTextPassword, @NonNull TextInputLayout editTextUser,
      @NonNull ConstraintLayout frameLayout, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView imageView,
      @NonNull MainBottomBarBinding include, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull ProgressBar progressindicator, @NonNull TextView textView3, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.editTextPassword = editTextPassword;
    this.editTextUser = editTextUser;
    this.frameLayout = frameLayout;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView = imageView;
    this.include = include;
    this.linear1 = linear1;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.progressindicator = progressindicator;
    this.textView3 = textView3;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root comes back directly. A true attachToParent then adds it to
    // parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the child that failed, and
    // later children are not searched.
    missingId: {
      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputLayout editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUser;
      TextInputLayout editTextUser = ViewBindings.findChildViewById(rootView, id);
      if (editTextUser == null) {
        break missingId;
      }

      // No lookup and no id change here: the root is this view, so a missing id can never be
      // reported for it.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because it is only passed on to MainBottomBarBinding.bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view was found, and the returned binding, not the raw view, is
      // what the constructor receives.
      MainBottomBarBinding binding_include = MainBottomBarBinding.bind(include);

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressindicator;
      ProgressBar progressindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressindicator == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 through view4 are resolved last. A layout missing one of them and also an earlier
      // child reports the earlier child.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as frameLayout, both cast to
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonLogin, editTextPassword,
          editTextUser, frameLayout, guideline2, guideline3, guideline4, imageView, binding_include,
          linear1, linearLayout, linearLayout3, progressindicator, textView3, view2, view3, view4);
    }
    // For example, if every lookup through imageView succeeds but R.id.include is absent, id holds
    // R.id.include, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
