/*
 * Implements ViewBinding for the restricted-ticket footer, with getRoot returning its private
 * View-typed root field.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class TicketRestrictedFooterViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
