/*
 * Wraps the inflated manualinput_data_header layout, whose root is a LinearLayout, and exposes
 * eleven of its descendant views as final fields so callers reach them without repeated lookups.
 * Callers either use inflate, which inflates the layout and then delegates to bind, or call bind
 * directly on a root they inflated themselves. bind looks up every required view by ID under the
 * root and constructs the instance only once all of them are found. The first ID that is not found
 * ends the lookup with a NullPointerException naming that ID. Fields are assigned once in the
 * private constructor and never change afterwards.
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

@SuppressWarnings("unused")
public final class ManualinputDataHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headsepline3;

  @NonNull
  public final View headsepline4;

  @NonNull
  public final ImageView ivGlicose;

  @NonNull
  public final ImageView ivRespiracaoTitle;

  @NonNull
  public final ImageView ivTATitle;

  @NonNull
  public final ImageView ivTemperatura;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvGlicose;

  @NonNull
  public final TextView tvRespiracaoTitle;

  @NonNull
  public final TextView tvTATitle;

  @NonNull
  public final TextView tvTemperatura;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ManualinputDataHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View headsepline3, @NonNull View headsepline4, @NonNull ImageView ivGlicose,
      @NonNull ImageView ivRespiracaoTitle, @NonNull ImageView ivTATitle,
      @NonNull ImageView ivTemperatura, @NonNull TextView tvData, @NonNull TextView tvGlicose,
      @NonNull TextView tvRespiracaoTitle, @NonNull TextView tvTATitle,
      @NonNull TextView tvTemperatura) {
    this.rootView = rootView;
    this.headsepline3 = headsepline3;
    this.headsepline4 = headsepline4;
    this.ivGlicose = ivGlicose;
    this.ivRespiracaoTitle = ivRespiracaoTitle;
    this.ivTATitle = ivTATitle;
    this.ivTemperatura = ivTemperatura;
    this.tvData = tvData;
    this.tvGlicose = tvGlicose;
    this.tvRespiracaoTitle = tvRespiracaoTitle;
    this.tvTATitle = tvTATitle;
    this.tvTemperatura = tvTemperatura;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualinputDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root gets no LayoutParams from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualinputDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent still supplies LayoutParams and
    // root is the inflated LinearLayout rather than the parent that inflate would return when
    // attaching itself.
    View root = inflater.inflate(R.layout.manualinput_data_header, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualinputDataHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Each lookup leaves this labeled block on its first null result, skipping the constructor and
    // falling through to the error. Checks run in field order, so if both headsepline3 and tvData
    // are absent, only headsepline3 is reported.
    missingId: {
      id = R.id.headsepline3;
      // findChildViewById searches the descendants of rootView's children, not rootView itself, so
      // an ID on the root alone would not be found.
      View headsepline3 = ViewBindings.findChildViewById(rootView, id);
      if (headsepline3 == null) {
        break missingId;
      }

      id = R.id.headsepline4;
      View headsepline4 = ViewBindings.findChildViewById(rootView, id);
      if (headsepline4 == null) {
        break missingId;
      }

      id = R.id.ivGlicose;
      ImageView ivGlicose = ViewBindings.findChildViewById(rootView, id);
      if (ivGlicose == null) {
        break missingId;
      }

      id = R.id.ivRespiracaoTitle;
      ImageView ivRespiracaoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRespiracaoTitle == null) {
        break missingId;
      }

      id = R.id.ivTATitle;
      ImageView ivTATitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTATitle == null) {
        break missingId;
      }

      id = R.id.ivTemperatura;
      ImageView ivTemperatura = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatura == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvGlicose;
      TextView tvGlicose = ViewBindings.findChildViewById(rootView, id);
      if (tvGlicose == null) {
        break missingId;
      }

      id = R.id.tvRespiracaoTitle;
      TextView tvRespiracaoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRespiracaoTitle == null) {
        break missingId;
      }

      id = R.id.tvTATitle;
      TextView tvTATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTATitle == null) {
        break missingId;
      }

      id = R.id.tvTemperatura;
      TextView tvTemperatura = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatura == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ManualinputDataHeaderBinding((LinearLayout) rootView, headsepline3, headsepline4,
          ivGlicose, ivRespiracaoTitle, ivTATitle, ivTemperatura, tvData, tvGlicose,
          tvRespiracaoTitle, tvTATitle, tvTemperatura);
    }
    // Reached only through a break; turns the numeric ID into its resource name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
