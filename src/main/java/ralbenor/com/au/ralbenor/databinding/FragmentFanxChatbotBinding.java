package ralbenor.com.au.ralbenor.databinding;

import O2.a_2;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Overrides the a_2 method getRoot, returning the rootView field as a FrameLayout.
 */
public final class FragmentFanxChatbotBinding implements a_2 {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
