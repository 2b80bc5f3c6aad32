/*
 * Binds a layout whose root is a single FrameLayout, exposed both through getRoot and as
 * container. bind does no child lookups; it only checks the root and casts it.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FragmentTabUserBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final FrameLayout container;

   private FragmentTabUserBinding(FrameLayout rootView, FrameLayout container) {
     this.rootView = rootView;
     this.container = container;
   }

   @Override
   public FrameLayout getRoot() {
     return rootView;
   }

   public static FragmentTabUserBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(2131493018, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentTabUserBinding bind(View rootView) {
     // Without this check a null root would cast without error and give a binding whose root and
     // container are both null, because no lookup would touch it.
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }

     FrameLayout container = (FrameLayout) rootView;

     return new FragmentTabUserBinding((FrameLayout) rootView, container);
   }
}
