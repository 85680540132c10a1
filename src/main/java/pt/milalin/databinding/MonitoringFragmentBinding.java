/*
 * Binds the monitoring_fragment layout, whose root is a FrameLayout, and exposes its one
 * FragmentContainerView as mainContent. inflate inflates the layout and hands it to bind. bind
 * throws a NullPointerException naming main_content when that view is absent, and otherwise casts
 * the root and builds the instance.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

@SuppressWarnings("unused")
public final class MonitoringFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mainContent;

  private MonitoringFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitoringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated FrameLayout, not the parent. Attaching
    // happens below, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.monitoring_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_content;
      // The lookup starts from the root's children, so main_content must be a descendant, not the
      // root itself.
      FragmentContainerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new MonitoringFragmentBinding((FrameLayout) rootView, mainContent);
    }
    // main_content is the only ID checked, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
