package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentTabTicketsBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  /**
   * Exposes the root view, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
