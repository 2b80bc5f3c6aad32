/*
 * Binds a layout whose RelativeLayout root has no required children, so bind only checks and casts
 * the root before wrapping it.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;

public final class ViewFullscreenPbBinding implements ViewBinding {
   private final RelativeLayout rootView;

   private ViewFullscreenPbBinding(RelativeLayout rootView) {
      this.rootView = rootView;
   }

   /**
    * A null root throws NullPointerException with the message "rootView". A non-RelativeLayout
    * root throws ClassCastException in the cast.
    */
   public static ViewFullscreenPbBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         return new ViewFullscreenPbBinding((RelativeLayout)rootView);
      }
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
