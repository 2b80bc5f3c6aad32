/*
 * Holds a LinearLayoutCompat root in a non-final field and returns it from getRoot; the class
 * declares no inflate or bind methods.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ItemBottomSheetSelectionBinding implements ViewBinding {
   private LinearLayoutCompat rootView;

   @Override
   public LinearLayoutCompat getRoot() {
     return rootView;
   }
}
