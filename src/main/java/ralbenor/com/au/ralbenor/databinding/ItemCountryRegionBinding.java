/*
 * Binds a layout with a ConstraintLayout root that contains one text view. inflate passes the
 * inflated root to bind, which requires that text view and then exposes the root twice, as
 * rootView and as container.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCountryRegionBinding implements ViewBinding {
   public final ConstraintLayout container;
   public final TextView regionText;
   private final ConstraintLayout rootView;

   private ItemCountryRegionBinding(ConstraintLayout rootView, TextView regionText, ConstraintLayout container) {
      this.rootView = rootView;
      this.regionText = regionText;
      this.container = container;
   }

   public static ItemCountryRegionBinding bind(View rootView) {
      // This is the only child lookup; if it fails, the error names its resource ID.
      TextView regionText = (TextView)ViewBindings.findChildViewById(rootView, 2131296618);
      if (regionText == null) {
         String missingId = rootView.getResources().getResourceName(2131296618);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The cast happens only after the text view is found, so a non-ConstraintLayout root is
         // reported as a ClassCastException rather than a missing view.
         ConstraintLayout container = (ConstraintLayout)rootView;
         return new ItemCountryRegionBinding(container, regionText, container);
      }
   }

   public static ItemCountryRegionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131493036, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
