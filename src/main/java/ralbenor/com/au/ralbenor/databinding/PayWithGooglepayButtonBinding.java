package ralbenor.com.au.ralbenor.databinding;

import binding.BindingRoot;

import android.widget.RelativeLayout;

/**
 * Narrows getRoot to RelativeLayout so callers need no cast.
 */
public final class PayWithGooglepayButtonBinding implements BindingRoot {
   private RelativeLayout rootView;

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
