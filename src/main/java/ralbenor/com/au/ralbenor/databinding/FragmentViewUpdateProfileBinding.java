/*
 * Binds a RelativeLayout-rooted form with ten RalbenorEditText fields, ten TextInputLayout
 * wrappers, three buttons, two LinearLayout sections, a frame, a title and two images. inflate
 * turns a layout resource into a view tree and hands the root to bind. bind looks up twenty-nine
 * children by id, in ascending id order, and stops at the first one that is absent. The binding is
 * built only after every lookup succeeds, so either call yields a binding with every field set or
 * an exception.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentViewUpdateProfileBinding implements ViewBinding {
   /**
    * Private and exposed only through getRoot. It is the view bind received, cast to
    * RelativeLayout, so a layout whose top element is another type makes bind throw
    * ClassCastException at its final return, after all lookups have succeeded.
    */
   private final RelativeLayout rootView;

   /**
    * The fields are declared in an order that matches neither the constructor parameters nor the
    * lookups in bind. Assignments match by name, so reordering these declarations is harmless, but
    * reordering the parameters is not.
    */
   public final ImageView topImage;

   public final RalbenorEditText eighthEditText;

   public final RalbenorButton firstButton;

   public final RalbenorEditText firstEditText;

   public final TextInputLayout firstInputLayout;

   public final FrameLayout frame;

   public final LinearLayout secondSection;

   public final RalbenorEditText secondEditText;

   public final TextInputLayout secondInputLayout;

   public final TextInputLayout thirdInputLayout;

   public final RalbenorButton secondButton;

   public final TextInputLayout fourthInputLayout;

   public final TextInputLayout fifthInputLayout;

   public final TextInputLayout sixthInputLayout;

   public final TextInputLayout seventhInputLayout;

   public final RalbenorEditText seventhEditText;

   public final TextInputLayout eighthInputLayout;

   public final RalbenorTextView titleText;

   public final ImageView iconImage;

   public final LinearLayout firstSection;

   public final RalbenorEditText fifthEditText;

   public final RalbenorEditText fourthEditText;

   public final RalbenorButton thirdButton;

   public final RalbenorEditText ninthEditText;

   public final RalbenorEditText sixthEditText;

   public final TextInputLayout ninthInputLayout;

   public final RalbenorEditText tenthEditText;

   public final TextInputLayout tenthInputLayout;

   public final RalbenorEditText thirdEditText;

   /**
    * bind passes arguments by position in exactly this order. Many parameters share a type
    * (RalbenorEditText, TextInputLayout, RalbenorButton, LinearLayout), so swapping two of them
    * still compiles and silently binds the wrong view. Keep this list and the call at the end of
    * bind in step.
    */
   private FragmentViewUpdateProfileBinding(RelativeLayout rootView,
       ImageView topImage, FrameLayout frame, LinearLayout firstSection,
       RalbenorTextView titleText, ImageView iconImage,
       RalbenorEditText firstEditText, TextInputLayout firstInputLayout,
       RalbenorEditText secondEditText, TextInputLayout secondInputLayout,
       TextInputLayout thirdInputLayout, LinearLayout secondSection,
       RalbenorButton firstButton, RalbenorEditText thirdEditText,
       TextInputLayout fourthInputLayout, RalbenorEditText fourthEditText,
       TextInputLayout fifthInputLayout, RalbenorEditText fifthEditText,
       TextInputLayout sixthInputLayout, RalbenorEditText sixthEditText,
       TextInputLayout seventhInputLayout, RalbenorEditText seventhEditText,
       RalbenorEditText eighthEditText, TextInputLayout eighthInputLayout,
       RalbenorButton secondButton, RalbenorEditText ninthEditText,
       TextInputLayout ninthInputLayout, RalbenorEditText tenthEditText,
       TextInputLayout tenthInputLayout, RalbenorButton thirdButton) {
     this.rootView = rootView;
     this.topImage = topImage;
     this.eighthEditText = eighthEditText;
     this.firstButton = firstButton;
     this.firstEditText = firstEditText;
     this.firstInputLayout = firstInputLayout;
     this.frame = frame;
     this.secondSection = secondSection;
     this.secondEditText = secondEditText;
     this.secondInputLayout = secondInputLayout;
     this.thirdInputLayout = thirdInputLayout;
     this.secondButton = secondButton;
     this.fourthInputLayout = fourthInputLayout;
     this.fifthInputLayout = fifthInputLayout;
     this.sixthInputLayout = sixthInputLayout;
     this.seventhInputLayout = seventhInputLayout;
     this.seventhEditText = seventhEditText;
     this.eighthInputLayout = eighthInputLayout;
     this.titleText = titleText;
     this.iconImage = iconImage;
     this.firstSection = firstSection;
     this.fifthEditText = fifthEditText;
     this.fourthEditText = fourthEditText;
     this.thirdButton = thirdButton;
     this.ninthEditText = ninthEditText;
     this.sixthEditText = sixthEditText;
     this.ninthInputLayout = ninthInputLayout;
     this.tenthEditText = tenthEditText;
     this.tenthInputLayout = tenthInputLayout;
     this.thirdEditText = thirdEditText;
   }

   /**
    * Returns the RelativeLayout handed to the constructor, which is the same view bind received.
    */
   @Override
   public RelativeLayout getRoot() {
     return rootView;
   }

   public static FragmentViewUpdateProfileBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // False makes inflate return the inflated RelativeLayout rather than the parent, which bind's
     // final cast needs; the parent still supplies layout params. The attaching branch needs a
     // non-null parent.
     View root = inflater.inflate(2131493020, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentViewUpdateProfileBinding bind(View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its resource name.
     int id;
     missingId: {
       id = 2131296392;
       ImageView topImage = ViewBindings.findChildViewById(rootView, id);
       if (topImage == null) {
         break missingId;
       }

       // Because lookups stop at the first absent view, a layout missing both topImage and frame
       // reports only topImage; fixing that one then exposes the next.
       id = 2131296608;
       FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
       if (frame == null) {
         break missingId;
       }

       id = 2131297039;
       LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
       if (firstSection == null) {
         break missingId;
       }

       id = 2131297049;
       RalbenorTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = 2131297050;
       ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = 2131297424;
       RalbenorEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
       if (firstEditText == null) {
         break missingId;
       }

       id = 2131297425;
       TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (firstInputLayout == null) {
         break missingId;
       }

       id = 2131297426;
       RalbenorEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
       if (secondEditText == null) {
         break missingId;
       }

       id = 2131297427;
       TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (secondInputLayout == null) {
         break missingId;
       }

       // thirdInputLayout comes straight after secondInputLayout, with no edit text between them.
       // From here on, the numbering of edit texts and of input layouts no longer lines up.
       id = 2131297428;
       TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (thirdInputLayout == null) {
         break missingId;
       }

       id = 2131297429;
       LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
       if (secondSection == null) {
         break missingId;
       }

       id = 2131297430;
       RalbenorButton firstButton = ViewBindings.findChildViewById(rootView, id);
       if (firstButton == null) {
         break missingId;
       }

       // The numbers in these names do not pair an edit text with the input layout of the same
       // number. In lookup order, thirdEditText is followed by fourthInputLayout, and
       // fourthEditText by fifthInputLayout. Check the ids, not the names, before relying on a
       // pairing.
       id = 2131297434;
       RalbenorEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
       if (thirdEditText == null) {
         break missingId;
       }

       id = 2131297435;
       TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (fourthInputLayout == null) {
         break missingId;
       }

       id = 2131297440;
       RalbenorEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
       if (fourthEditText == null) {
         break missingId;
       }

       id = 2131297441;
       TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (fifthInputLayout == null) {
         break missingId;
       }

       id = 2131297443;
       RalbenorEditText fifthEditText = ViewBindings.findChildViewById(rootView, id);
       if (fifthEditText == null) {
         break missingId;
       }

       id = 2131297444;
       TextInputLayout sixthInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (sixthInputLayout == null) {
         break missingId;
       }

       id = 2131297449;
       RalbenorEditText sixthEditText = ViewBindings.findChildViewById(rootView, id);
       if (sixthEditText == null) {
         break missingId;
       }

       id = 2131297450;
       TextInputLayout seventhInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (seventhInputLayout == null) {
         break missingId;
       }

       id = 2131297452;
       RalbenorEditText seventhEditText = ViewBindings.findChildViewById(rootView, id);
       if (seventhEditText == null) {
         break missingId;
       }

       // seventhEditText and eighthEditText are looked up back to back with no input layout
       // between them, unlike the edit-text-then-layout alternation around them.
       id = 2131297455;
       RalbenorEditText eighthEditText = ViewBindings.findChildViewById(rootView, id);
       if (eighthEditText == null) {
         break missingId;
       }

       id = 2131297456;
       TextInputLayout eighthInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (eighthInputLayout == null) {
         break missingId;
       }

       // secondButton's id lies between those of eighthInputLayout and ninthEditText, so the
       // buttons are interleaved with the fields in id order rather than grouped at the end.
       id = 2131297460;
       RalbenorButton secondButton = ViewBindings.findChildViewById(rootView, id);
       if (secondButton == null) {
         break missingId;
       }

       id = 2131297461;
       RalbenorEditText ninthEditText = ViewBindings.findChildViewById(rootView, id);
       if (ninthEditText == null) {
         break missingId;
       }

       id = 2131297462;
       TextInputLayout ninthInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (ninthInputLayout == null) {
         break missingId;
       }

       id = 2131297463;
       RalbenorEditText tenthEditText = ViewBindings.findChildViewById(rootView, id);
       if (tenthEditText == null) {
         break missingId;
       }

       id = 2131297464;
       TextInputLayout tenthInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (tenthInputLayout == null) {
         break missingId;
       }

       // thirdButton is the last lookup. If it alone is missing, the twenty-eight views already
       // found stay in local variables and are dropped when the exception is thrown; no binding is
       // partly assigned.
       id = 2131297465;
       RalbenorButton thirdButton = ViewBindings.findChildViewById(rootView, id);
       if (thirdButton == null) {
         break missingId;
       }

       // The arguments run in lookup order, so lookup k becomes argument k+1 after the root. For
       // example, firstButton, the twelfth lookup, is the thirteenth argument.
       return new FragmentViewUpdateProfileBinding((RelativeLayout) rootView, topImage, frame,
           firstSection, titleText, iconImage, firstEditText, firstInputLayout, secondEditText,
           secondInputLayout, thirdInputLayout, secondSection, firstButton, thirdEditText,
           fourthInputLayout, fourthEditText, fifthInputLayout, fifthEditText, sixthInputLayout,
           sixthEditText, seventhInputLayout, seventhEditText, eighthEditText, eighthInputLayout,
           secondButton, ninthEditText, ninthInputLayout, tenthEditText, tenthInputLayout,
           thirdButton);
     }
     // id still holds the failed lookup's value: a missing ninthInputLayout leaves 2131297462, and
     // its resource name goes into the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
