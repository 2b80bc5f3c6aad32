/*
 * Binds a layout with a FrameLayout root to six required children: a progress bar, three text
 * views, an image and a constraint layout. inflate passes the inflated root to bind. bind checks
 * the children in a fixed nested order, returns a binding holding all of them, and otherwise
 * throws NullPointerException with the first missing child's resource name.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ItemSearchResultBinding implements ViewBinding {
   public final ConstraintLayout contentLayout;
   public final RalbenorTextView detailText;
   public final ImageView image;
   public final ProgressBar progressBar;
   private final FrameLayout rootView;
   public final RalbenorTextView subtitleText;
   public final RalbenorTextView titleText;

   private ItemSearchResultBinding(FrameLayout rootView, ProgressBar progressBar, RalbenorTextView titleText,
         RalbenorTextView subtitleText, ImageView image, ConstraintLayout contentLayout, RalbenorTextView detailText) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.image = image;
      this.contentLayout = contentLayout;
      this.detailText = detailText;
   }

   /**
    * The lookup order is progress bar, title, subtitle, image, content layout, detail. Each lookup
    * runs only inside the success branch of the one before, so at most six lookups happen and the
    * first failure ends the chain.
    */
   public static ItemSearchResultBinding bind(View rootView) {
      // i is reassigned just before each lookup. If the image is missing, for example, i holds the
      // image's ID when control reaches the error code below.
      int i = 2131296838;
      ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, 2131296838);
      if (progressBar != null) {
         i = 2131297114;
         RalbenorTextView titleText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131297114);
         if (titleText != null) {
            i = 2131297115;
            RalbenorTextView subtitleText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131297115);
            if (subtitleText != null) {
               i = 2131297118;
               ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, 2131297118);
               if (image != null) {
                  i = 2131297122;
                  ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131297122);
                  if (contentLayout != null) {
                     i = 2131297124;
                     RalbenorTextView detailText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131297124);
                     if (detailText != null) {
                        // The FrameLayout cast comes after all lookups, so a root of another type
                        // throws ClassCastException only once every child has been found.
                        return new ItemSearchResultBinding((FrameLayout)rootView, progressBar, titleText, subtitleText, image, contentLayout, detailText);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup has returned null; getResourceName converts the recorded
      // numeric ID into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ItemSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached, with parent lending layout params; it is added only when
      // attachToParent is true.
      View root = inflater.inflate(2131493038, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
