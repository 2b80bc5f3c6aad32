/*
 * Binds a CoordinatorLayout-rooted screen with an app bar, a collapsing toolbar, a tab strip, a
 * NonSwipeableViewPager, a search field, a progress bar and several frames, images and containers.
 * inflate builds the tree from a layout resource and passes its root to bind. bind looks up
 * eighteen children by id, in ascending id order, and stops at the first one that is absent. The
 * binding is built only when every lookup succeeds, so each public field is non-null for the life
 * of the instance. coordinatorLayout is not a child but the root itself, exposed under a second
 * name.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import ralbenor.com.au.ralbenor.ui.widgets.NonSwipeableViewPager;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentTabDashboardBinding implements ViewBinding {
   /**
    * Returned by getRoot with its concrete type, so callers can use CoordinatorLayout methods
    * without casting.
    */
   private final CoordinatorLayout rootView;

   public final AppBarLayout appBar;

   public final CollapsingToolbarLayout collapsingToolbar;

   public final FrameLayout firstFrame;

   public final ImageView secondImage;

   public final FrameLayout secondFrame;

   public final RalbenorTextView headerText;

   public final ConstraintLayout firstContainer;

   public final ImageView thirdImage;

   public final ImageView fourthImage;

   public final RalbenorEditText searchText;

   public final FrameLayout thirdFrame;

   public final ImageView fifthImage;

   public final ConstraintLayout secondContainer;

   public final TabLayout tabLayout;

   public final Toolbar toolbar;

   /**
    * Refers to the same object that getRoot returns; no lookup is done for it.
    */
   public final CoordinatorLayout coordinatorLayout;

   public final ProgressBar progressBar;

   public final ImageView topImage;

   public final NonSwipeableViewPager viewPager;

   /**
    * Views arrive by position, in an order that differs from the field declarations. Several
    * parameters share a type (five ImageViews, three FrameLayouts, two ConstraintLayouts), so
    * swapping two arguments in bind still compiles and silently binds the wrong view.
    */
   private FragmentTabDashboardBinding(CoordinatorLayout rootView,
       ImageView topImage, AppBarLayout appBar, FrameLayout firstFrame,
       ImageView secondImage, FrameLayout secondFrame,
       RalbenorTextView headerText, CoordinatorLayout coordinatorLayout,
       ProgressBar progressBar, ConstraintLayout firstContainer,
       ImageView thirdImage, ImageView fourthImage,
       RalbenorEditText searchText, FrameLayout thirdFrame,
       ImageView fifthImage, ConstraintLayout secondContainer,
       TabLayout tabLayout, Toolbar toolbar,
       CollapsingToolbarLayout collapsingToolbar,
       NonSwipeableViewPager viewPager) {
     this.rootView = rootView;
     this.appBar = appBar;
     this.collapsingToolbar = collapsingToolbar;
     this.firstFrame = firstFrame;
     this.secondImage = secondImage;
     this.secondFrame = secondFrame;
     this.headerText = headerText;
     this.firstContainer = firstContainer;
     this.thirdImage = thirdImage;
     this.fourthImage = fourthImage;
     this.searchText = searchText;
     this.thirdFrame = thirdFrame;
     this.fifthImage = fifthImage;
     this.secondContainer = secondContainer;
     this.tabLayout = tabLayout;
     this.toolbar = toolbar;
     this.coordinatorLayout = coordinatorLayout;
     this.progressBar = progressBar;
     this.topImage = topImage;
     this.viewPager = viewPager;
   }

   @Override
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   public static FragmentTabDashboardBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // False makes inflate return the new CoordinatorLayout itself rather than parent, which bind
     // needs for its cast; a given parent still provides the layout params. addView runs only on
     // request, and then parent must be non-null.
     View root = inflater.inflate(2131493017, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentTabDashboardBinding bind(View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its resource name.
     int id;
     missingId: {
       id = 2131296270;
       ImageView topImage = ViewBindings.findChildViewById(rootView, id);
       if (topImage == null) {
         break missingId;
       }

       id = 2131296368;
       AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
       if (appBar == null) {
         break missingId;
       }

       id = 2131296736;
       FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
       if (firstFrame == null) {
         break missingId;
       }

       id = 2131296737;
       ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
       if (secondImage == null) {
         break missingId;
       }

       id = 2131296738;
       FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
       if (secondFrame == null) {
         break missingId;
       }

       id = 2131296792;
       RalbenorTextView headerText = ViewBindings.findChildViewById(rootView, id);
       if (headerText == null) {
         break missingId;
       }

       // The root is taken as coordinatorLayout without a lookup, so it can never trigger the
       // missing-view path. A root of another type fails here with ClassCastException, before the
       // remaining twelve children are checked.
       CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

       id = 2131297051;
       ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
       if (progressBar == null) {
         break missingId;
       }

       id = 2131297054;
       ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
       if (firstContainer == null) {
         break missingId;
       }

       id = 2131297112;
       ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
       if (thirdImage == null) {
         break missingId;
       }

       id = 2131297113;
       ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
       if (fourthImage == null) {
         break missingId;
       }

       id = 2131297116;
       RalbenorEditText searchText = ViewBindings.findChildViewById(rootView, id);
       if (searchText == null) {
         break missingId;
       }

       id = 2131297117;
       FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
       if (thirdFrame == null) {
         break missingId;
       }

       id = 2131297118;
       ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
       if (fifthImage == null) {
         break missingId;
       }

       id = 2131297119;
       ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
       if (secondContainer == null) {
         break missingId;
       }

       id = 2131297196;
       TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
       if (tabLayout == null) {
         break missingId;
       }

       id = 2131297343;
       Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       id = 2131297345;
       CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
       if (collapsingToolbar == null) {
         break missingId;
       }

       // viewPager is the last lookup. A layout missing both it and toolbar reports only toolbar,
       // because the toolbar check runs first.
       id = 2131297412;
       NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
       if (viewPager == null) {
         break missingId;
       }

       // The arguments follow the lookup order, with coordinatorLayout in eighth place, matching
       // where its cast sits above. The first and eighth arguments are the same object.
       return new FragmentTabDashboardBinding((CoordinatorLayout) rootView, topImage, appBar,
           firstFrame, secondImage, secondFrame, headerText, coordinatorLayout, progressBar,
           firstContainer, thirdImage, fourthImage, searchText, thirdFrame, fifthImage,
           secondContainer, tabLayout, toolbar, collapsingToolbar, viewPager);
     }
     // id keeps the value of the failed lookup: with tabLayout missing, the message names the
     // resource for 2131297196.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
