/*
 * Binds the views of the monitoring_tables_fragment_new layout, including a nested header that has
 * its own binding class. Inflate builds the tree and passes it to bind. Bind finds each required
 * view by id, stops at the first absent one, and throws with its resource name. The view found
 * under input_data_header is not stored directly: it is handed to
 * ManualinputDataHeaderBinding.bind, and the resulting binding is the field callers use. As in the
 * older layout's binding, frameLayout2 is the root view itself.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import pt.milalin.R;

public final class MonitoringTablesFragmentNewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonInsertData;

  public final ConstraintLayout frameLayout2;

  public final Guideline guideline8;

  public final Guideline guideline9;

  public final LinearLayout includedData;

  /**
   * Holds the binding of the included header rather than the header View. The header's own views
   * are reached through this binding.
   */
  public final ManualinputDataHeaderBinding inputDataHeader;

  public final LinearLayout lldata;

  public final ProgressBar progressindicator;

  public final TabLayout tabLayoutMain;

  public final View view8;

  private MonitoringTablesFragmentNewBinding(ConstraintLayout rootView, Button buttonInsertData,
      ConstraintLayout frameLayout2, Guideline guideline8, Guideline guideline9,
      LinearLayout includedData, ManualinputDataHeaderBinding inputDataHeader, LinearLayout lldata,
      ProgressBar progressindicator, TabLayout tabLayoutMain, View view8) {
    this.rootView = rootView;
    this.buttonInsertData = buttonInsertData;
    this.frameLayout2 = frameLayout2;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.includedData = includedData;
    this.inputDataHeader = inputDataHeader;
    this.lldata = lldata;
    this.progressindicator = progressindicator;
    this.tabLayoutMain = tabLayoutMain;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitoringTablesFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringTablesFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. Attaching, when asked, happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.monitoring_tables_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringTablesFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming the missing view, and all later lookups are then
    // skipped.
    missingId: {
      id = R.id.buttonInsertData;
      Button buttonInsertData = ViewBindings.findChildViewById(rootView, id);
      if (buttonInsertData == null) {
        break missingId;
      }
      // The root itself, cast. A root of any other type fails here with ClassCastException.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.includedData;
      LinearLayout includedData = ViewBindings.findChildViewById(rootView, id);
      if (includedData == null) {
        break missingId;
      }

      id = R.id.input_data_header;
      // Typed as a plain View, since only its children are bound. The nested bind below does the
      // typed lookups inside it.
      View inputDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (inputDataHeader == null) {
        break missingId;
      }
      // The header is bound here, before lldata is searched. Any failure inside the nested bind
      // therefore surfaces before the remaining lookups in this method run.
      ManualinputDataHeaderBinding binding_inputDataHeader = ManualinputDataHeaderBinding.bind(inputDataHeader);

      id = R.id.lldata;
      LinearLayout lldata = ViewBindings.findChildViewById(rootView, id);
      if (lldata == null) {
        break missingId;
      }

      id = R.id.progressindicator;
      ProgressBar progressindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressindicator == null) {
        break missingId;
      }

      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Reached only when every lookup, and the nested header bind, completed. It receives the
      // header's binding rather than its View.
      return new MonitoringTablesFragmentNewBinding((ConstraintLayout) rootView, buttonInsertData,
          frameLayout2, guideline8, guideline9, includedData, binding_inputDataHeader, lldata,
          progressindicator, tabLayoutMain, view8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
