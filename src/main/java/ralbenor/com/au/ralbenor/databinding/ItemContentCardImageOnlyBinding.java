/*
 * Binds a LinearLayout root holding a single required image to typed fields. inflate passes the
 * inflated root to bind, which fails with the image's resource name if the image is absent;
 * contentLayout is the root.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ItemContentCardImageOnlyBinding implements ViewBinding {
   public final LinearLayout contentLayout;
   public final ImageView image;
   private final LinearLayout rootView;

   private ItemContentCardImageOnlyBinding(LinearLayout rootView, LinearLayout contentLayout, ImageView image) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.image = image;
   }

   public static ItemContentCardImageOnlyBinding bind(View rootView) {
      LinearLayout root = (LinearLayout)rootView;
      // Only one child is required, so the ID is checked directly instead of being tracked in a
      // variable.
      ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, 2131296604);
      if (image == null) {
         String missingId = rootView.getResources().getResourceName(2131296604);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The root fills both rootView and contentLayout.
         return new ItemContentCardImageOnlyBinding(root, root, image);
      }
   }

   public static ItemContentCardImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131493035, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
