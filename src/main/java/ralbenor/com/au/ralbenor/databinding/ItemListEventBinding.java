package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Narrows getRoot to ConstraintLayout so callers need no cast.
 */
public final class ItemListEventBinding implements ViewBinding {
   private ConstraintLayout rootView;

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
