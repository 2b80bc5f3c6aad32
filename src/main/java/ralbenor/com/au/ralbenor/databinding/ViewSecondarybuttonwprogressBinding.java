package ralbenor.com.au.ralbenor.databinding;

import binding.BindingRoot;

import android.view.View;

/**
 * getRoot returns a plain View, so callers needing a subtype must cast.
 */
public final class ViewSecondarybuttonwprogressBinding implements BindingRoot {
   private View rootView;

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
