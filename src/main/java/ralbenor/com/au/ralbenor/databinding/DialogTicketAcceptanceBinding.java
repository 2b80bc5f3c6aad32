/*
 * Implements ViewBinding for a dialog layout whose root is a ScrollView, which getRoot hands out.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

public final class DialogTicketAcceptanceBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
