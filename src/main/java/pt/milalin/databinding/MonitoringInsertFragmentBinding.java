/*
 * Binds the monitoring_insert_fragment layout, whose root is a ConstraintLayout, and exposes
 * twenty-nine of its views as final fields. inflate inflates the layout and delegates to bind.
 * bind resolves twenty-eight of those views by ID under the root. The twenty-ninth, frameLayout3,
 * is the root itself, so frameLayout3 and getRoot() return the same object. The instance is built
 * only after every lookup succeeds; the first missing ID aborts with a NullPointerException
 * carrying that ID's resource name. The layout file and this class must therefore stay in step,
 * since removing or renaming any of these IDs in the layout makes bind throw when it runs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pt.milalin.R;

@SuppressWarnings("unused")
public final class MonitoringInsertFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoBack;

  @NonNull
  public final Button buttonSave;

  /**
   * Not a separate child view. bind assigns the cast root here, so anything done through this
   * field acts on the whole layout root.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  /**
   * This and the other eight Guideline fields are all required, so a layout lacking any one of
   * their IDs makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ProgressBar progressindicator;

  /**
   * Holds a RecyclerView, so the view under this ID in the layout must be a RecyclerView or a
   * subclass of it.
   */
  @NonNull
  public final RecyclerView spinnerRespiration;

  @NonNull
  public final TextInputLayout textInputLayoutData;

  @NonNull
  public final TextInputLayout textInputLayoutGlicose;

  @NonNull
  public final TextInputLayout textInputLayoutRespiration;

  @NonNull
  public final TextInputLayout textInputLayoutTA;

  @NonNull
  public final TextInputLayout textInputLayoutTemperature;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewHintSimulation;

  @NonNull
  public final View viewFirstItemBg;

  @NonNull
  public final View viewOpenDate;

  @NonNull
  public final View viewOpenRecycler;

  /**
   * Private, so only bind calls this. Nine parameters share the Guideline type and four share
   * LinearLayout, so swapping two of them in the call below still compiles but binds the wrong
   * views.
   */
  private MonitoringInsertFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGoBack, @NonNull Button buttonSave,
      @NonNull ConstraintLayout frameLayout3, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull Guideline guideline14,
      @NonNull Guideline guideline21, @NonNull Guideline guideline22,
      @NonNull Guideline guideline23, @NonNull Guideline guideline5, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull ProgressBar progressindicator, @NonNull RecyclerView spinnerRespiration,
      @NonNull TextInputLayout textInputLayoutData,
      @NonNull TextInputLayout textInputLayoutGlicose,
      @NonNull TextInputLayout textInputLayoutRespiration, @NonNull TextInputLayout textInputLayoutTA,
      @NonNull TextInputLayout textInputLayoutTemperature, @NonNull TextView textView4,
      @NonNull TextView textViewHintSimulation, @NonNull View viewFirstItemBg,
      @NonNull View viewOpenDate, @NonNull View viewOpenRecycler) {
    this.rootView = rootView;
    this.buttonGoBack = buttonGoBack;
    this.buttonSave = buttonSave;
    this.frameLayout3 = frameLayout3;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline21 = guideline21;
    this.guideline22 = guideline22;
    this.guideline23 = guideline23;
    this.guideline5 = guideline5;
    this.imageView2 = imageView2;
    this.linearLayout10 = linearLayout10;
    this.linearLayout6 = linearLayout6;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.progressindicator = progressindicator;
    this.spinnerRespiration = spinnerRespiration;
    this.textInputLayoutData = textInputLayoutData;
    this.textInputLayoutGlicose = textInputLayoutGlicose;
    this.textInputLayoutRespiration = textInputLayoutRespiration;
    this.textInputLayoutTA = textInputLayoutTA;
    this.textInputLayoutTemperature = textInputLayoutTemperature;
    this.textView4 = textView4;
    this.textViewHintSimulation = textViewHintSimulation;
    this.viewFirstItemBg = viewFirstItemBg;
    this.viewOpenDate = viewOpenDate;
    this.viewOpenRecycler = viewOpenRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitoringInsertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringInsertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams and root remains the
    // inflated ConstraintLayout, which bind requires; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.monitoring_insert_fragment, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringInsertFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error after a break names the view that was not found.
    int id;
    // Every lookup breaks out of this labeled block on its first null result, skipping the
    // constructor. Checks run in this order, so if buttonSave and viewOpenDate are both absent,
    // only buttonSave is reported.
    missingId: {
      id = R.id.buttonGoBack;
      // findChildViewById returns the caller's expected type unchecked. A view of another class
      // under this ID therefore raises ClassCastException at the assignment rather than the
      // missing-ID error.
      Button buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // No lookup is made because the field is the root itself. The cast comes before the
      // guideline lookups, so a root that is not a ConstraintLayout throws ClassCastException here
      // even when later IDs are missing.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.guideline10;
      // The search covers only the descendants of the root's children. A Guideline placed directly
      // under the root is found, but an ID set on the root itself is not.
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.progressindicator;
      ProgressBar progressindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressindicator == null) {
        break missingId;
      }

      id = R.id.spinnerRespiration;
      // Assigned as a RecyclerView. A different view class under spinnerRespiration throws
      // ClassCastException here instead of the missing-ID error.
      RecyclerView spinnerRespiration = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRespiration == null) {
        break missingId;
      }

      id = R.id.textInputLayoutData;
      TextInputLayout textInputLayoutData = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutData == null) {
        break missingId;
      }

      id = R.id.textInputLayoutGlicose;
      TextInputLayout textInputLayoutGlicose = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGlicose == null) {
        break missingId;
      }

      id = R.id.textInputLayoutRespiration;
      TextInputLayout textInputLayoutRespiration = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRespiration == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTA;
      TextInputLayout textInputLayoutTA = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTA == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTemperature;
      TextInputLayout textInputLayoutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTemperature == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewHintSimulation;
      TextView textViewHintSimulation = ViewBindings.findChildViewById(rootView, id);
      if (textViewHintSimulation == null) {
        break missingId;
      }

      // The last three lookups use the plain View type, so any view class satisfies them; only
      // absence of the ID fails.
      id = R.id.viewFirstItemBg;
      View viewFirstItemBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstItemBg == null) {
        break missingId;
      }

      id = R.id.viewOpenDate;
      View viewOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenDate == null) {
        break missingId;
      }

      id = R.id.viewOpenRecycler;
      View viewOpenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenRecycler == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held in frameLayout3, so this
      // cast cannot fail once the earlier one succeeded.
      return new MonitoringInsertFragmentBinding((ConstraintLayout) rootView, buttonGoBack, buttonSave,
          frameLayout3, guideline10, guideline11, guideline12, guideline13, guideline14, guideline21,
          guideline22, guideline23, guideline5, imageView2, linearLayout10, linearLayout6,
          linearLayout8, linearLayout9, progressindicator, spinnerRespiration, textInputLayoutData,
          textInputLayoutGlicose, textInputLayoutRespiration, textInputLayoutTA,
          textInputLayoutTemperature, textView4, textViewHintSimulation, viewFirstItemBg, viewOpenDate,
          viewOpenRecycler);
    }
    // Reached only through a break, with id holding the first ID that was not found; the resource
    // name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
