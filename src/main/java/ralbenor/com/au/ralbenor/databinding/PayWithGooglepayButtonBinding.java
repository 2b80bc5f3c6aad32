/*
 * Implements ViewBinding over a RelativeLayout root field that getRoot returns, with no children
 * or factory methods.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.widget.RelativeLayout;

public final class PayWithGooglepayButtonBinding implements ViewBinding {
   private RelativeLayout rootView;

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
