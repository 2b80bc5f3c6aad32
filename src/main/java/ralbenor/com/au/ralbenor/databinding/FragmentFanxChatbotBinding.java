package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Overrides the ViewBinding method getRoot, returning the rootView field as a FrameLayout.
 */
public final class FragmentFanxChatbotBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
