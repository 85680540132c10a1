/*
 * Binds the views of the monitoring_tables_fragment layout to typed final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. Bind looks up each required child by id in a fixed order, stops at the first one that
 * is absent, and throws with that id's resource name. frameLayout2 and rootView end up as the same
 * ConstraintLayout object, because bind takes frameLayout2 from the root itself instead of
 * searching for it. Once the binding is built, getRoot returns the top view for display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import pt.milalin.R;

public final class MonitoringTablesFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. The same object is also exposed as frameLayout2, and getRoot returns
   * it.
   */
  private final ConstraintLayout rootView;

  public final Button buttonInsertData;

  /**
   * Not looked up by id. Bind assigns it the root view itself, so it is the same object getRoot()
   * returns.
   */
  public final ConstraintLayout frameLayout2;

  public final Guideline guideline8;

  public final Guideline guideline9;

  public final LinearLayout linearLayout5;

  public final RecyclerView recyclerTable;

  public final TabLayout tabLayoutMain;

  public final TextView textView2;

  public final TextView textViewDate1;

  public final TextView textViewDate2;

  public final TextView textViewDate3;

  public final TextView textViewDate4;

  public final TextView textViewDate5;

  public final TextView textViewDate6;

  public final TextView textViewDate7;

  public final View view8;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private MonitoringTablesFragmentBinding(ConstraintLayout rootView, Button buttonInsertData,
      ConstraintLayout frameLayout2, Guideline guideline8, Guideline guideline9,
      LinearLayout linearLayout5, RecyclerView recyclerTable, TabLayout tabLayoutMain,
      TextView textView2, TextView textViewDate1, TextView textViewDate2, TextView textViewDate3,
      TextView textViewDate4, TextView textViewDate5, TextView textViewDate6,
      TextView textViewDate7, View view8) {
    this.rootView = rootView;
    this.buttonInsertData = buttonInsertData;
    this.frameLayout2 = frameLayout2;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.linearLayout5 = linearLayout5;
    this.recyclerTable = recyclerTable;
    this.tabLayoutMain = tabLayoutMain;
    this.textView2 = textView2;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewDate3 = textViewDate3;
    this.textViewDate4 = textViewDate4;
    this.textViewDate5 = textViewDate5;
    this.textViewDate6 = textViewDate6;
    this.textViewDate7 = textViewDate7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no parent layout params
   * and stays detached.
   */
  @NonNull
  public static MonitoringTablesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringTablesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params and the
    // addView below does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.monitoring_tables_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringTablesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out of it with id still holding the id that failed,
    // so the code after the block knows which view to name. Because the checks run in this order,
    // only the first missing view is reported.
    missingId: {
      id = R.id.buttonInsertData;
      Button buttonInsertData = ViewBindings.findChildViewById(rootView, id);
      if (buttonInsertData == null) {
        break missingId;
      }
      // The root is cast, not searched. A root that is not a ConstraintLayout throws
      // ClassCastException here, after buttonInsertData has been found but before the remaining
      // lookups.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      // Example: if guideline9 is absent, buttonInsertData and guideline8 are found, the break
      // leaves id set to R.id.guideline9, and none of the later views are looked up.
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.recyclerTable;
      RecyclerView recyclerTable = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTable == null) {
        break missingId;
      }

      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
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

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again here for
      // the rootView field.
      return new MonitoringTablesFragmentBinding((ConstraintLayout) rootView, buttonInsertData,
          frameLayout2, guideline8, guideline9, linearLayout5, recyclerTable, tabLayoutMain,
          textView2, textViewDate1, textViewDate2, textViewDate3, textViewDate4, textViewDate5,
          textViewDate6, textViewDate7, view8);
    }
    // The numeric id is turned into its resource name, in package:type/entry form such as
    // pt.milalin:id/textViewDate3, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
