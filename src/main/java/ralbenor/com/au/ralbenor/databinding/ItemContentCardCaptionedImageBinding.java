/*
 * Binds a layout whose LinearLayout root holds an image and three text views (title, subtitle,
 * caption) to typed fields. inflate passes the inflated root to bind. bind checks the children in
 * that order and throws NullPointerException naming the first missing ID. contentLayout and
 * rootView refer to the same root object.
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

public final class ItemContentCardCaptionedImageBinding implements ViewBinding {
   public final RalbenorTextView captionText;
   public final LinearLayout contentLayout;
   public final ImageView image;
   private final LinearLayout rootView;
   public final RalbenorTextView subtitleText;
   public final RalbenorTextView titleText;

   private ItemContentCardCaptionedImageBinding(LinearLayout rootView, LinearLayout contentLayout, ImageView image,
         RalbenorTextView titleText, RalbenorTextView subtitleText, RalbenorTextView captionText) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.image = image;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.captionText = captionText;
   }

   public static ItemContentCardCaptionedImageBinding bind(View rootView) {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked.
      LinearLayout root = (LinearLayout)rootView;
      // i tracks the ID of the lookup that is running, so the error message below names exactly
      // the view that was not found.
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
                  // root is passed twice because the content layout is the root itself and not a
                  // separate child.
                  return new ItemContentCardCaptionedImageBinding(root, root, image, titleText, subtitleText, captionText);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ItemContentCardCaptionedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated detached, with parent only supplying layout params; it is added to
      // parent only when attachToParent is true.
      View root = inflater.inflate(2131493033, parent, false);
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
