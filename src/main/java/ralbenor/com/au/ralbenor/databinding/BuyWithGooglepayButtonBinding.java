package ralbenor.com.au.ralbenor.databinding;

import binding.ViewBinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class BuyWithGooglepayButtonBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  /**
   * Exposes the root view, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
