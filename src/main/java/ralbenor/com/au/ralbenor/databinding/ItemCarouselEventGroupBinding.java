/*
 * Binds an inflated layout with a LinearLayout root to typed references for a title, a subtitle, a
 * pager and a constraint layout. inflate builds the view tree and passes the root to bind. bind
 * looks up each child by ID and throws at the first one that is missing. On success, the root and
 * the four children are exposed through getRoot and public final fields.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;
import ralbenor.com.au.ralbenor.ui.widgets.WrapContentViewPager;

public final class ItemCarouselEventGroupBinding implements ViewBinding {
   public final ConstraintLayout carouselLayout;
   private final LinearLayout rootView;
   public final WrapContentViewPager pager;
   public final RalbenorTextView subtitleText;
   public final RalbenorTextView titleText;

   private ItemCarouselEventGroupBinding(LinearLayout rootView, RalbenorTextView titleText, RalbenorTextView subtitleText,
         WrapContentViewPager pager, ConstraintLayout carouselLayout) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.pager = pager;
      this.carouselLayout = carouselLayout;
   }

   /**
    * The lookups nest, so each one runs only if the previous one succeeded, and the constructor is
    * reached only when all four children exist. The cast of rootView to LinearLayout happens last,
    * so a root of another type gets past the lookups and then throws ClassCastException.
    */
   public static ItemCarouselEventGroupBinding bind(View rootView) {
      // i always holds the ID of the current lookup. If the pager is absent, for example, i was
      // set to the pager's ID just before, so that ID is the one reported below.
      int i = 2131296652;
      RalbenorTextView titleText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131296652);
      if (titleText != null) {
         i = 2131296786;
         RalbenorTextView subtitleText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131296786);
         if (subtitleText != null) {
            i = 2131296787;
            WrapContentViewPager pager = (WrapContentViewPager)ViewBindings.findChildViewById(rootView, 2131296787);
            if (pager != null) {
               i = 2131297119;
               ConstraintLayout carouselLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131297119);
               if (carouselLayout != null) {
                  return new ItemCarouselEventGroupBinding((LinearLayout)rootView, titleText, subtitleText, pager, carouselLayout);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ItemCarouselEventGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToParent false gives the root parent's layout params without
      // adding it; the add happens explicitly below.
      View root = inflater.inflate(2131493032, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after any addView, so a missing child still throws even though the root is
      // already inside parent.
      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
