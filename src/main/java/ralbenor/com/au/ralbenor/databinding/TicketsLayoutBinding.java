/*
 * Implements ViewBinding for a tickets layout whose root is a NestedScrollView, which getRoot
 * returns from its private field.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public final class TicketsLayoutBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
