/*
 * Binds the activity_heart layout, exposing its root ConstraintLayout and two required buttons as
 * final fields. Inflation always goes through bind, which looks up both buttons by id in a fixed
 * order. The object is built only when both lookups succeed; otherwise bind throws, naming the id
 * that was not found.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.milalin.R;

public final class ActivityHeartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once the binding exists, because bind refuses to build the binding without it.
   */
  @NonNull
  public final Button btFetchPermissions;

  @NonNull
  public final Button btReadHeart;

  private ActivityHeartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btFetchPermissions, @NonNull Button btReadHeart) {
    this.rootView = rootView;
    this.btFetchPermissions = btFetchPermissions;
    this.btReadHeart = btReadHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id that failed,
    // so the code after the block knows which view was missing.
    missingId: {
      id = R.id.bt_fetch_permissions;
      Button btFetchPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btFetchPermissions == null) {
        break missingId;
      }

      id = R.id.bt_read_heart;
      Button btReadHeart = ViewBindings.findChildViewById(rootView, id);
      if (btReadHeart == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view. The root is cast rather than looked up,
      // because it is the view passed in.
      return new ActivityHeartBinding((ConstraintLayout) rootView, btFetchPermissions,
          btReadHeart);
    }
    // For example, if bt_fetch_permissions is found but bt_read_heart is not, id still holds
    // R.id.bt_read_heart. Its full resource name then goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
