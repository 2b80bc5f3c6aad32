/*
 * Binds a layout with a LinearLayout root holding an image, title, subtitle and caption to typed
 * fields. It uses the same four child IDs and the same lookup order as the captioned-image
 * binding; only the layout passed to inflate differs. Each missing child raises
 * NullPointerException with its resource name, and contentLayout is the root itself.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ItemContentCardClassicBinding implements ViewBinding {
   public final RalbenorTextView captionText;
   public final LinearLayout contentLayout;
   public final ImageView image;
   private final LinearLayout rootView;
   public final RalbenorTextView subtitleText;
   public final RalbenorTextView titleText;

   private ItemContentCardClassicBinding(LinearLayout rootView, LinearLayout contentLayout, ImageView image,
         RalbenorTextView titleText, RalbenorTextView subtitleText, RalbenorTextView captionText) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.image = image;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.captionText = captionText;
   }

   /**
    * The root is cast up front, so a wrong root type throws ClassCastException before any child is
    * looked up. After that, the children are checked in the order image, title, subtitle, caption.
    */
   public static ItemContentCardClassicBinding bind(View rootView) {
      LinearLayout root = (LinearLayout)rootView;
      int i = 2131296604;
      ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, 2131296604);
      if (image != null) {
         i = 2131296605;
         RalbenorTextView titleText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131296605);
         if (titleText != null) {
            i = 2131296606;
            RalbenorTextView subtitleText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131296606);
            if (subtitleText != null) {
               i = 2131296607;
               RalbenorTextView captionText = (RalbenorTextView)ViewBindings.findChildViewById(rootView, 2131296607);
               if (captionText != null) {
                  // Both rootView and contentLayout receive the same root object.
                  return new ItemContentCardClassicBinding(root, root, image, titleText, subtitleText, captionText);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ItemContentCardClassicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131493034, parent, false);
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
