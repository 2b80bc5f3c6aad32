/*
 * Binds the location-services splash fragment layout to typed fields. The root is a
 * ConstraintLayout holding two custom buttons, two custom text views, one plain View and two
 * ImageViews. inflate builds the tree and passes it to bind. bind looks up each child by resource
 * id in a fixed order and either returns a binding holding all of them or throws, naming the first
 * one it could not find. All fields are final, so a binding never changes which views it refers
 * to.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentSplashScreenLocationServicesBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final RalbenorButton primaryButton;
   public final RalbenorButton secondaryButton;
   public final RalbenorTextView titleText;
   public final View indicatorView;
   public final RalbenorTextView descriptionText;
   public final ImageView iconImage;
   public final ImageView secondaryIcon;

   private FragmentSplashScreenLocationServicesBinding(ConstraintLayout rootView, RalbenorButton primaryButton, RalbenorButton secondaryButton, RalbenorTextView titleText, View indicatorView, RalbenorTextView descriptionText, ImageView iconImage, ImageView secondaryIcon) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.titleText = titleText;
      this.indicatorView = indicatorView;
      this.descriptionText = descriptionText;
      this.iconImage = iconImage;
      this.secondaryIcon = secondaryIcon;
   }

   /**
    * Lookups follow the order the fields are declared, and each nested if goes on only when the
    * previous view was found, so exactly one id is recorded as missing. For example, if the first
    * three views are found but the fourth lookup returns null, missingId becomes the fourth id,
    * the labeled block is left, and the last three lookups never run.
    */
   public static FragmentSplashScreenLocationServicesBinding bind(View rootView) {
      // Resource id of the first required view that could not be found.
      int missingId;
      findViews: {
         RalbenorButton primaryButton = (RalbenorButton)ViewBindings.findChildViewById(rootView, 2131296403);
         if (primaryButton != null) {
            RalbenorButton secondaryButton = (RalbenorButton)ViewBindings.findChildViewById(rootView, 2131296404);
            if (secondaryButton != null) {
               RalbenorTextView titleText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131296623);
               if (titleText != null) {
                  View indicatorView = ViewBindings.findChildViewById(rootView, 2131296794);
                  if (indicatorView != null) {
                     RalbenorTextView descriptionText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131296796);
                     if (descriptionText != null) {
                        ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131296809);
                        if (iconImage != null) {
                           ImageView secondaryIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131297094);
                           if (secondaryIcon != null) {
                              // The root is cast here, so a root that is not a ConstraintLayout
                              // throws ClassCastException even when every child was found. Each
                              // child cast above can fail the same way if the view type differs.
                              return new FragmentSplashScreenLocationServicesBinding((ConstraintLayout)rootView, primaryButton, secondaryButton, titleText, indicatorView, descriptionText, iconImage, secondaryIcon);
                           }

                           missingId = 2131297094;
                           break findViews;
                        }

                        missingId = 2131296809;
                        break findViews;
                     }

                     missingId = 2131296796;
                     break findViews;
                  }

                  missingId = 2131296794;
                  break findViews;
               }

               missingId = 2131296623;
               break findViews;
            }

            // No break is needed on this path, since this assignment is already the last statement
            // reached in the labeled block.
            missingId = 2131296404;
         } else {
            missingId = 2131296403;
         }
      }

      // getResourceName turns the id into its resource name for the message, and it throws
      // Resources.NotFoundException if the id is unknown.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentSplashScreenLocationServicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // This follows the same pattern as the activity binding: attach is false, so root is the
      // layout's own root, and parent must not be null when attachToParent is true.
      View root = inflater.inflate(ralbenor.com.au.ralbenor.R.layout.fragment_splash_screen_location_services, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
