/*
 * Wraps a ConstraintLayout-rooted screen, giving typed references to its two buttons, two text
 * views and a guideline. Callers either call inflate, which builds the view tree from a layout
 * resource and hands its root to bind, or call bind directly on a view they already have. bind
 * looks up all five children by id and builds the binding only when every one is found, so a
 * binding instance never holds a null child reference.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentSplashScreenPushNotificationsBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final RalbenorButton firstButton;

   public final RalbenorButton secondButton;

   public final Guideline guideline;

   public final RalbenorTextView titleText;

   public final RalbenorTextView subtitleText;

   private FragmentSplashScreenPushNotificationsBinding(ConstraintLayout rootView,
       RalbenorButton firstButton, RalbenorButton secondButton,
       RalbenorTextView titleText, Guideline guideline,
       RalbenorTextView subtitleText) {
     this.rootView = rootView;
     this.firstButton = firstButton;
     this.secondButton = secondButton;
     this.titleText = titleText;
     this.guideline = guideline;
     this.subtitleText = subtitleText;
   }

   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static FragmentSplashScreenPushNotificationsBinding inflate(
       LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
     // Passing false makes inflate return the new root, not the parent, which bind needs for its
     // cast; a non-null parent still supplies the layout params. When attachToParent is true,
     // parent must be non-null or addView throws.
     View root = inflater.inflate(2131493014, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentSplashScreenPushNotificationsBinding bind(View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its resource name.
     int id;
     missingId: {
       id = 2131296419;
       RalbenorButton firstButton = ViewBindings.findChildViewById(rootView, id);
       if (firstButton == null) {
         break missingId;
       }

       id = 2131296420;
       RalbenorButton secondButton = ViewBindings.findChildViewById(rootView, id);
       if (secondButton == null) {
         break missingId;
       }

       id = 2131296637;
       RalbenorTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = 2131296790;
       Guideline guideline = ViewBindings.findChildViewById(rootView, id);
       if (guideline == null) {
         break missingId;
       }

       id = 2131296792;
       RalbenorTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       // The root cast throws ClassCastException if the layout's top-level view is not a
       // ConstraintLayout; this happens only after all five lookups have succeeded.
       return new FragmentSplashScreenPushNotificationsBinding((ConstraintLayout) rootView,
           firstButton, secondButton, titleText, guideline, subtitleText);
     }
     // Only a break reaches here, and id still holds the value set just before the failed lookup:
     // a missing titleText leaves 2131296637, so the message names that view.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
