/*
 * Binds a footer layout whose LinearLayoutCompat root holds one required RalbenorTextView. The
 * private constructor and the absence of inflate make bind the only way to create it, and the
 * bindings that include this footer call it.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ViewFastCheckFooterBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final RalbenorTextView textView;

  private ViewFastCheckFooterBinding(LinearLayoutCompat rootView,
      RalbenorTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ViewFastCheckFooterBinding bind(View rootView) {
    // No labelled block is needed for a single view, so the id literal appears again in the error
    // path.
    RalbenorTextView textView = (RalbenorTextView) ViewBindings.findChildViewById(rootView, 2131231128);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(2131231128);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the text view is found, so a root of another type fails with
    // ClassCastException.
    return new ViewFastCheckFooterBinding((LinearLayoutCompat) rootView, textView);
  }
}
