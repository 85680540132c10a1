/*
 * Holds typed references to the twelve views of the main screen layout. inflate builds the view
 * tree and passes its root to bind, which looks up each required id under that root. On the first
 * id not found, bind throws a NullPointerException naming it, so no binding is returned with a
 * view missing.
 */
package pt.milalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pt.milalin.R;

/**
 * Binding for activity_main: the welcome header with the notifications bell and logout button,
 * the tabs over the page pager, and the notifications panel (dimmed background, pointer and card
 * with its list). Every field is required.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the layout's own root, returned by getRoot. bind casts it to ConstraintLayout, so a
   * layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final CardView cardViewNotifications;

  @NonNull
  public final ImageButton imageButtonCloseNotif;

  @NonNull
  public final ImageButton imageButtonNotifications;

  @NonNull
  public final ProgressBar progressindicator;

  @NonNull
  public final RecyclerView recyclerViewNotificatons;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final TextView tvBemvindo;

  @NonNull
  public final View viewNotificationsBackGround;

  @NonNull
  public final ViewPager viewPagerMain;

  @NonNull
  public final View viewTriangle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogout,
      @NonNull CardView cardViewNotifications, @NonNull ImageButton imageButtonCloseNotif,
      @NonNull ImageButton imageButtonNotifications, @NonNull ProgressBar progressindicator,
      @NonNull RecyclerView recyclerViewNotificatons, @NonNull TabLayout tabLayoutMain,
      @NonNull TextView tvBemvindo, @NonNull View viewNotificationsBackGround,
      @NonNull ViewPager viewPagerMain, @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.cardViewNotifications = cardViewNotifications;
    this.imageButtonCloseNotif = imageButtonCloseNotif;
    this.imageButtonNotifications = imageButtonNotifications;
    this.progressindicator = progressindicator;
    this.recyclerViewNotificatons = recyclerViewNotificatons;
    this.tabLayoutMain = tabLayoutMain;
    this.tvBemvindo = tvBemvindo;
    this.viewNotificationsBackGround = viewNotificationsBackGround;
    this.viewPagerMain = viewPagerMain;
    this.viewTriangle = viewTriangle;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. The view is added to the parent separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the lookup stores its id in id. The first miss leaves the labeled block,
    // so the later lookups are skipped.
    missingId: {
      id = R.id.buttonLogout;
      // findChildViewById returns null when no view with this id exists under rootView.
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.cardViewNotifications;
      CardView cardViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNotifications == null) {
        break missingId;
      }

      // The close button sits inside the card, so the search reaches it through the card's own
      // descendants.
      id = R.id.imageButtonCloseNotif;
      ImageButton imageButtonCloseNotif = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCloseNotif == null) {
        break missingId;
      }

      id = R.id.imageButtonNotifications;
      ImageButton imageButtonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNotifications == null) {
        break missingId;
      }

      id = R.id.progressindicator;
      ProgressBar progressindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressindicator == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotificatons;
      RecyclerView recyclerViewNotificatons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotificatons == null) {
        break missingId;
      }

      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.tvBemvindo;
      TextView tvBemvindo = ViewBindings.findChildViewById(rootView, id);
      if (tvBemvindo == null) {
        break missingId;
      }

      id = R.id.viewNotificationsBackGround;
      View viewNotificationsBackGround = ViewBindings.findChildViewById(rootView, id);
      if (viewNotificationsBackGround == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      id = R.id.viewTriangle;
      View viewTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle == null) {
        break missingId;
      }

      // Argument order must match the constructor. Two plain Views and two ImageButtons sit side
      // by side, so a swap would compile and bind the wrong view.
      return new ActivityMainBinding((ConstraintLayout) rootView, buttonLogout,
          cardViewNotifications, imageButtonCloseNotif, imageButtonNotifications,
          progressindicator, recyclerViewNotificatons, tabLayoutMain, tvBemvindo,
          viewNotificationsBackGround, viewPagerMain, viewTriangle);
    }
    // Runs only after a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example pt.milalin:id/viewTriangle, so the
    // absent view can be located in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
