/*
 * Wraps the payment button layout's RelativeLayout root in a ViewBinding; bind is the only way to
 * build one.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class BuyWithGooglepayButtonBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  private BuyWithGooglepayButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The button layout has no required children, so only the root is cast.
   */
  @NonNull
  public static BuyWithGooglepayButtonBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView before the cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new BuyWithGooglepayButtonBinding((RelativeLayout) rootView);
  }
}
