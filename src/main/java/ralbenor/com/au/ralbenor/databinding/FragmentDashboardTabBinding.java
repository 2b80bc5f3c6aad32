/*
 * Binds a RelativeLayout-rooted tree to typed fields: a button, a RecyclerView, a
 * SwipeRefreshLayout, an ImageView, two text views, a ConstraintLayout, and one nested binding.
 * inflate creates the tree and feeds its root to bind. bind looks up each id in field order and
 * throws a NullPointerException naming the first one it cannot find. full_screen_error is handled
 * differently from the rest: its view is found as a plain View and handed to
 * ActivityFullScreenErrorBinding.bind, and the field keeps that nested binding rather than the
 * view.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentDashboardTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RalbenorButton btnDashboardSendMessage;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final SwipeRefreshLayout dashboardSwipeRefresh;

  /**
   * Holds the result of ActivityFullScreenErrorBinding.bind on the view with id full_screen_error.
   * Its members are whatever that class exposes, not a View.
   */
  @NonNull
  public final ActivityFullScreenErrorBinding fullScreenError;

  @NonNull
  public final ImageView imageDashboardMascot;

  @NonNull
  public final RalbenorTextView textDashboardBody;

  @NonNull
  public final RalbenorTextView textDashboardTitle;

  /**
   * Declared as ConstraintLayout, so the view under v_dashboard_empty must be assignable to that
   * type, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout vDashboardEmpty;

  private FragmentDashboardTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RalbenorButton btnDashboardSendMessage,
      @NonNull RecyclerView dashboardRecyclerView,
      @NonNull SwipeRefreshLayout dashboardSwipeRefresh,
      @NonNull ActivityFullScreenErrorBinding fullScreenError,
      @NonNull ImageView imageDashboardMascot, @NonNull RalbenorTextView textDashboardBody,
      @NonNull RalbenorTextView textDashboardTitle, @NonNull ConstraintLayout vDashboardEmpty) {
    this.rootView = rootView;
    this.btnDashboardSendMessage = btnDashboardSendMessage;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.dashboardSwipeRefresh = dashboardSwipeRefresh;
    this.fullScreenError = fullScreenError;
    this.imageDashboardMascot = imageDashboardMascot;
    this.textDashboardBody = textDashboardBody;
    this.textDashboardTitle = textDashboardTitle;
    this.vDashboardEmpty = vDashboardEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent has to be non-null, because addView is called on it
   * directly. bind always receives the inflated root itself.
   */
  @NonNull
  public static FragmentDashboardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492998, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_dashboard_send_message;
      RalbenorButton btnDashboardSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnDashboardSendMessage == null) {
        break missingId;
      }

      id = R.id.dashboard_recycler_view;
      RecyclerView dashboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecyclerView == null) {
        break missingId;
      }

      id = R.id.dashboard_swipe_refresh;
      SwipeRefreshLayout dashboardSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.full_screen_error;
      // Looked up as a plain View, so no cast to a specific class happens at this step. What the
      // included tree must contain is decided inside ActivityFullScreenErrorBinding.bind.
      View fullScreenError = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and nothing here catches what it
      // throws. If a later id such as text_dashboard_title is missing, the nested binding already
      // built is simply dropped when the exception leaves this method.
      ActivityFullScreenErrorBinding fullScreenErrorBinding = ActivityFullScreenErrorBinding.bind(fullScreenError);

      id = R.id.image_dashboard_mascot;
      ImageView imageDashboardMascot = ViewBindings.findChildViewById(rootView, id);
      if (imageDashboardMascot == null) {
        break missingId;
      }

      id = R.id.text_dashboard_body;
      RalbenorTextView textDashboardBody = ViewBindings.findChildViewById(rootView, id);
      if (textDashboardBody == null) {
        break missingId;
      }

      id = R.id.text_dashboard_title;
      RalbenorTextView textDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDashboardTitle == null) {
        break missingId;
      }

      id = R.id.v_dashboard_empty;
      ConstraintLayout vDashboardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vDashboardEmpty == null) {
        break missingId;
      }

      // The nested binding, not the View found under full_screen_error, goes in the
      // fullScreenError position.
      return new FragmentDashboardTabBinding((RelativeLayout) rootView, btnDashboardSendMessage,
          dashboardRecyclerView, dashboardSwipeRefresh, fullScreenErrorBinding, imageDashboardMascot,
          textDashboardBody, textDashboardTitle, vDashboardEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
