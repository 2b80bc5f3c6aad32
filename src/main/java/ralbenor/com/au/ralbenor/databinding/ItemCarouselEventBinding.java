/*
 * Binds a ConstraintLayout-rooted item holding an image and three RalbenorTextViews. inflate
 * builds the view from a layout resource and passes it to bind. bind looks up the four children by
 * id and builds the binding only when all four are present.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ItemCarouselEventBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView image;

   public final RalbenorTextView firstText;

   public final RalbenorTextView secondText;

   public final RalbenorTextView thirdText;

   private ItemCarouselEventBinding(ConstraintLayout rootView, ImageView image,
       RalbenorTextView firstText, RalbenorTextView secondText,
       RalbenorTextView thirdText) {
     this.rootView = rootView;
     this.image = image;
     this.firstText = firstText;
     this.secondText = secondText;
     this.thirdText = thirdText;
   }

   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static ItemCarouselEventBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // False keeps the inflated root as the return value for bind's cast, while parent supplies
     // the layout params; the attaching branch needs a non-null parent.
     View root = inflater.inflate(2131493031, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static ItemCarouselEventBinding bind(View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its resource name.
     int id;
     missingId: {
       id = 2131296459;
       RalbenorTextView firstText = ViewBindings.findChildViewById(rootView, id);
       if (firstText == null) {
         break missingId;
       }

       id = 2131296460;
       RalbenorTextView secondText = ViewBindings.findChildViewById(rootView, id);
       if (secondText == null) {
         break missingId;
       }

       // The image is the third lookup but the first child argument to the constructor, so here
       // lookup order and argument order differ.
       id = 2131296461;
       ImageView image = ViewBindings.findChildViewById(rootView, id);
       if (image == null) {
         break missingId;
       }

       id = 2131296462;
       RalbenorTextView thirdText = ViewBindings.findChildViewById(rootView, id);
       if (thirdText == null) {
         break missingId;
       }

       return new ItemCarouselEventBinding((ConstraintLayout) rootView, image, firstText,
           secondText, thirdText);
     }
     // When secondText is absent, the break leaves id at 2131296460 and that resource's name goes
     // into the message; firstText, found earlier, is not mentioned.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
