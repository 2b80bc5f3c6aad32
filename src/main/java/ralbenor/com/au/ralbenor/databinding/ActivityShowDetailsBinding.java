/*
 * Binds the show-details layout, inflated from R.layout.activity_show_details, to typed fields so
 * callers can reach its views without doing their own lookups. Both inflate methods inflate the
 * layout unattached and pass its root to bind. bind looks up each required child by id in a fixed
 * order and, once all are found, calls the private constructor that stores them. A missing child
 * stops bind with a NullPointerException naming that child's resource, so an instance exists only
 * when every field was found. The error area is held as a nested ActivityFullScreenErrorBinding
 * rather than as a plain view.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

/**
 * Each public field is final and set once by the constructor; the root stays private and is
 * reached only through getRoot.
 */
public final class ActivityShowDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, cast to CoordinatorLayout at the end of bind; a root of another type
   * makes that cast throw ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MapView mapView;

  /**
   * Typed as plain View, so bind takes it without a cast and accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RalbenorTextView titleText;

  @NonNull
  public final RalbenorTextView dateText;

  @NonNull
  public final RalbenorTextView venueText;

  @NonNull
  public final ImageView posterImage;

  /**
   * Holds the binding that ActivityFullScreenErrorBinding.bind builds from the view found under
   * R.id.error_state, not that view itself.
   */
  @NonNull
  public final ActivityFullScreenErrorBinding errorState;

  @NonNull
  public final RalbenorTextView priceText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RalbenorTextView ticketCountText;

  @NonNull
  public final RalbenorTextView ticketTypeText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RalbenorTextView seatText;

  @NonNull
  public final RalbenorTextView rowText;

  @NonNull
  public final RalbenorTextView sectionText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RalbenorTextView actionText;

  @NonNull
  public final RalbenorTextView notesText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Private, so bind is the only way to build an instance; each argument is assigned straight to
   * the field of the same name.
   */
  private ActivityShowDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout detailsContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView heroImage, @NonNull Guideline startGuideline,
      @NonNull NestedScrollView scrollView, @NonNull MapView mapView, @NonNull View divider,
      @NonNull RalbenorTextView titleText, @NonNull RalbenorTextView dateText,
      @NonNull RalbenorTextView venueText, @NonNull ImageView posterImage,
      @NonNull ActivityFullScreenErrorBinding errorState, @NonNull RalbenorTextView priceText,
      @NonNull ImageView shareIcon, @NonNull RalbenorTextView ticketCountText,
      @NonNull RalbenorTextView ticketTypeText, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull RalbenorTextView seatText,
      @NonNull RalbenorTextView rowText, @NonNull RalbenorTextView sectionText,
      @NonNull ProgressBar loadingBar, @NonNull RalbenorTextView actionText,
      @NonNull RalbenorTextView notesText, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView closeIcon,
      @NonNull Guideline endGuideline) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.appBarLayout = appBarLayout;
    this.heroImage = heroImage;
    this.startGuideline = startGuideline;
    this.scrollView = scrollView;
    this.mapView = mapView;
    this.divider = divider;
    this.titleText = titleText;
    this.dateText = dateText;
    this.venueText = venueText;
    this.posterImage = posterImage;
    this.errorState = errorState;
    this.priceText = priceText;
    this.shareIcon = shareIcon;
    this.ticketCountText = ticketCountText;
    this.ticketTypeText = ticketTypeText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.seatText = seatText;
    this.rowText = rowText;
    this.sectionText = sectionText;
    this.loadingBar = loadingBar;
    this.actionText = actionText;
    this.notesText = notesText;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.closeIcon = closeIcon;
    this.endGuideline = endGuideline;
  }

  /**
   * Returns the same view that bind received, typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and no attaching, so the root gets
   * no layout params from a parent.
   */
  @NonNull
  public static ActivityShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's own root; with true,
    // inflate would return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_show_details, parent, false);
    // Attaching is done by hand after inflation, so a caller passing attachToParent true must also
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so attached and unattached inflation fail the same way when a child
    // is missing.
    return bind(root);
  }

  /**
   * Accepts a root from either inflate or from the caller's own inflation; on success every field
   * is non-null, and otherwise a NullPointerException is thrown and nothing is returned.
   */
  @NonNull
  public static ActivityShowDetailsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break leaves the labelled block as soon as a lookup returns null; the block's last statement
    // returns, so the code after the block runs only on a failure.
    missingId: {
      // id is written before each lookup, so at a break it holds exactly the id that failed; with
      // details_container and app_bar_layout present but hero_image absent, the third check breaks
      // and id equals R.id.hero_image.
      id = R.id.details_container;
      // The cast checks the found view's class: a view under this id that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.hero_image;
      ImageView heroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, matching the View-typed divider field.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text;
      RalbenorTextView titleText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      RalbenorTextView dateText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.venue_text;
      RalbenorTextView venueText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (venueText == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root was found, and its result, not
      // errorState, is what goes to the constructor.
      ActivityFullScreenErrorBinding binding_errorState = ActivityFullScreenErrorBinding.bind(errorState);

      id = R.id.price_text;
      RalbenorTextView priceText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ticket_count_text;
      RalbenorTextView ticketCountText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketCountText == null) {
        break missingId;
      }

      id = R.id.ticket_type_text;
      RalbenorTextView ticketTypeText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeText == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.seat_text;
      RalbenorTextView seatText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = R.id.row_text;
      RalbenorTextView rowText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.section_text;
      RalbenorTextView sectionText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.action_text;
      RalbenorTextView actionText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notes_text;
      RalbenorTextView notesText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new ActivityShowDetailsBinding((CoordinatorLayout) rootView, detailsContainer,
          appBarLayout, heroImage, startGuideline, scrollView, mapView, divider, titleText,
          dateText, venueText, posterImage, binding_errorState, priceText, shareIcon,
          ticketCountText, ticketTypeText, leftPanel, rightPanel, seatText, rowText, sectionText,
          loadingBar, actionText, notesText, contentLayout, bottomLayout, toolbar, collapsingToolbar,
          closeIcon, endGuideline);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; in the
    // hero_image case the name ends in id/hero_image.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it; the message ends with
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
