/*
 * Binds a ScrollView-rooted layout holding a LinearLayout, an ImageView and a ButtonWprogress.
 * inflate creates the tree and passes it to bind, which looks up the three children by id. bind
 * returns a binding only when all three exist and otherwise throws, naming the missing view.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import ralbenor.com.au.ralbenor.ui.widgets.ButtonWprogress;

public final class FragmentSubscriptionsBinding implements ViewBinding {
   private final ScrollView rootView;

   public final LinearLayout contentLayout;

   public final ImageView imageView;

   public final ButtonWprogress progressButton;

   private FragmentSubscriptionsBinding(ScrollView rootView,
       LinearLayout contentLayout, ImageView imageView,
       ButtonWprogress progressButton) {
     this.rootView = rootView;
     this.contentLayout = contentLayout;
     this.imageView = imageView;
     this.progressButton = progressButton;
   }

   @Override
   public ScrollView getRoot() {
     return rootView;
   }

   public static FragmentSubscriptionsBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // False keeps the returned view as the inflated root, so bind can cast it to ScrollView;
     // attaching is then done by hand and needs a non-null parent.
     View root = inflater.inflate(2131493016, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentSubscriptionsBinding bind(View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its resource name.
     int id;
     missingId: {
       id = 2131296392;
       ImageView imageView = ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = 2131296426;
       ButtonWprogress progressButton = ViewBindings.findChildViewById(rootView, id);
       if (progressButton == null) {
         break missingId;
       }

       // contentLayout is looked up last but is the first child argument to the constructor, so
       // the lookup order and the argument order are independent of each other.
       id = 2131297188;
       LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       return new FragmentSubscriptionsBinding((ScrollView) rootView, contentLayout, imageView,
           progressButton);
     }
     // Reached only by a break, with id left at the value of the lookup that failed.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
