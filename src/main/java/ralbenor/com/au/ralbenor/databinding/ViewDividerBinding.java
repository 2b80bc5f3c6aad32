/*
 * Implements ViewBinding with one View field, which getRoot returns; no child views or factory
 * methods are declared.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

public final class ViewDividerBinding implements ViewBinding {
   private View rootView;

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
