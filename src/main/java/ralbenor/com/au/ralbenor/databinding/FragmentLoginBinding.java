/*
 * Binds a layout whose root is also its only exposed view. bind checks rootView for null, casts it
 * to FrameLayout, and stores that same object in both rootView and loginFragmentFrameLayout, so
 * getRoot and the field return one view.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginFragmentFrameLayout;

  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginFragmentFrameLayout) {
    this.rootView = rootView;
    this.loginFragmentFrameLayout = loginFragmentFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493008, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // No id lookups happen here. The only failure paths are this null check, whose message is the
    // parameter name, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout. No child views are searched.
    FrameLayout loginFragmentFrameLayout = (FrameLayout) rootView;

    return new FragmentLoginBinding((FrameLayout) rootView, loginFragmentFrameLayout);
  }
}
