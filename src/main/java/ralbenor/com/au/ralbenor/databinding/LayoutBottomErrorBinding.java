/*
 * Implements ViewBinding with a single CoordinatorLayout root field, which getRoot returns; no
 * child views or factory methods are declared.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class LayoutBottomErrorBinding implements ViewBinding {
   private CoordinatorLayout rootView;

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
