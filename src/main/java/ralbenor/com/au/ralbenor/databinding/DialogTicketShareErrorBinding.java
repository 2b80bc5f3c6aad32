/*
 * Implements ViewBinding for the share-error dialog; getRoot returns its private root field, which
 * is typed as LinearLayout.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class DialogTicketShareErrorBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
