/*
 * Binds the tickets-tab layout to typed fields: a ConstraintLayout root holding a refresh
 * container, a frame, a progress bar and two included layouts. inflate creates
 * R.layout.fragment_tab_tickets and passes its root to bind. bind finds the five children in a
 * fixed order and builds the binding through the private constructor only when all five exist. The
 * two included layouts are wrapped by calling their own bind methods on the views that were found.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ralbenor.com.au.ralbenor.R;

public final class FragmentTabTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout ticketsContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the binding that LayoutExchangeBannerBinding.bind builds from the included view, not the
   * view itself.
   */
  @NonNull
  public final LayoutExchangeBannerBinding exchangeBanner;

  @NonNull
  public final ActivityFullScreenErrorBinding errorLayout;

  private FragmentTabTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout ticketsContainer,
      @NonNull ProgressBar progressBar, @NonNull LayoutExchangeBannerBinding exchangeBanner,
      @NonNull ActivityFullScreenErrorBinding errorLayout) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.ticketsContainer = ticketsContainer;
    this.progressBar = progressBar;
    this.exchangeBanner = exchangeBanner;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTicketsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's own root.
    View root = inflater.inflate(R.layout.fragment_tab_tickets, parent, false);
    // The layout is added to the parent only on request, and a non-null parent is then required.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTicketsBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first required view that was not found.
    int id;
    missingId: {
      id = R.id.swipeRefresh;
      // findChildViewById is generic here, so the declared type acts as the cast: a view of
      // another class under this id throws ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.ticketsContainer;
      FrameLayout ticketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.exchangeBanner;
      View exchangeBanner = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBanner == null) {
        break missingId;
      }
      // Built only after the include's root is found, so a missing banner is reported by its id
      // before the nested bind is called.
      LayoutExchangeBannerBinding binding_exchangeBanner = LayoutExchangeBannerBinding.bind(exchangeBanner);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ActivityFullScreenErrorBinding binding_errorLayout = ActivityFullScreenErrorBinding.bind(errorLayout);

      return new FragmentTabTicketsBinding((ConstraintLayout) rootView, swipeRefresh,
          ticketsContainer, progressBar, binding_exchangeBanner, binding_errorLayout);
    }
    // If every view up to the banner is found but errorLayout is absent, id still equals
    // R.id.errorLayout, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
