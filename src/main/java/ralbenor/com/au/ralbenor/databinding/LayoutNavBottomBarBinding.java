/*
 * Binds a layout whose root is itself a bottom navigation view, so no child lookup is needed. bind
 * checks the root for null, casts it, and stores the same object as both rootView and bottomNav.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class LayoutNavBottomBarBinding implements ViewBinding {
   public final BottomNavigationView bottomNav;
   private final BottomNavigationView rootView;

   private LayoutNavBottomBarBinding(BottomNavigationView rootView, BottomNavigationView bottomNav) {
      this.rootView = rootView;
      this.bottomNav = bottomNav;
   }

   /**
    * A null root throws NullPointerException with the message "rootView" before the cast. A
    * non-null root of another type throws ClassCastException.
    */
   public static LayoutNavBottomBarBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         BottomNavigationView bottomNav = (BottomNavigationView)rootView;
         return new LayoutNavBottomBarBinding(bottomNav, bottomNav);
      }
   }

   @Override
   public BottomNavigationView getRoot() {
      return this.rootView;
   }
}
