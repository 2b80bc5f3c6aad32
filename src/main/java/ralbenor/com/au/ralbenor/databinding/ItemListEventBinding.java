package ralbenor.com.au.ralbenor.databinding;

import binding.BindingRoot;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Narrows getRoot to ConstraintLayout so callers need no cast.
 */
public final class ItemListEventBinding implements BindingRoot {
   private ConstraintLayout rootView;

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
