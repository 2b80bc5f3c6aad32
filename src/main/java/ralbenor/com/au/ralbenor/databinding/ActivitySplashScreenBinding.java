/*
 * Wraps the splash-screen activity layout, whose root is a FrameLayout, in a ViewBinding. The
 * inflate overloads build the view tree from a layout resource and pass it to bind, and getRoot
 * returns that root.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashScreenBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final FrameLayout container;

   private ActivitySplashScreenBinding(FrameLayout rootView, FrameLayout container) {
      this.rootView = rootView;
      this.container = container;
   }

   public static ActivitySplashScreenBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The root layout itself serves as the container.
         FrameLayout container = (FrameLayout)rootView;
         // The same view fills both fields. A root that is not a FrameLayout fails on the cast
         // above with ClassCastException.
         return new ActivitySplashScreenBinding(container, container);
      }
   }

   public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated with attach set to false, so the returned View is the layout's own
      // root and not the parent. When attachToParent is true, the parent must not be null.
      View root = inflater.inflate(2131492910, parent, false);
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
