/*
 * Binds the review-order layout to typed fields. inflate builds R.layout.fast_check_review_order
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind
 * resolves each required child view and the footer include before constructing the binding. The
 * first missing view stops bind with a NullPointerException naming its resource, so a returned
 * binding has every field set.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FastCheckReviewOrderBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. bind casts the passed View to it only after every lookup has
   * succeeded, so a wrong root type is reported as ClassCastException rather than as a missing
   * view.
   */
  private final RelativeLayout rootView;

  public final ImageView viewFastCheckHeader;

  public final RalbenorTextView viewFastCheckHeaderText;

  public final RalbenorButton button;

  public final LinearLayout linearOne;

  public final LinearLayout linearTwo;

  public final RalbenorTextView textSeven;

  public final RalbenorTextView textSix;

  public final RalbenorTextView textOne;

  public final RalbenorTextView textTwo;

  public final RalbenorTextView textThree;

  public final ViewFastCheckFooterBinding viewFastCheckFooter;

  private FastCheckReviewOrderBinding(RelativeLayout rootView,
      ImageView viewFastCheckHeader, RalbenorTextView viewFastCheckHeaderText,
      RalbenorButton button, LinearLayout linearOne, LinearLayout linearTwo,
      RalbenorTextView textSeven, RalbenorTextView textSix, RalbenorTextView textOne,
      RalbenorTextView textTwo, RalbenorTextView textThree,
      ViewFastCheckFooterBinding viewFastCheckFooter) {
    this.rootView = rootView;
    this.viewFastCheckHeader = viewFastCheckHeader;
    this.viewFastCheckHeaderText = viewFastCheckHeaderText;
    this.button = button;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.viewFastCheckFooter = viewFastCheckFooter;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FastCheckReviewOrderBinding bind(View rootView) {
    // Leaving the block keeps the id of the first required view that was not found.
    int id;
    missingId: {
      id = 2131230826;
      // Each lookup searches below the root only and yields null when no view carries the id,
      // which sends control to the error path.
      ImageView viewFastCheckHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewFastCheckHeader == null) {
        break missingId;
      }

      id = 2131231151;
      RalbenorTextView viewFastCheckHeaderText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewFastCheckHeaderText == null) {
        break missingId;
      }

      id = 2131231392;
      RalbenorButton button = (RalbenorButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131231411;
      LinearLayout linearOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = 2131231457;
      LinearLayout linearTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = 2131231561;
      RalbenorTextView textSeven = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131231601;
      RalbenorTextView textSix = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131231666;
      View viewFastCheckFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFastCheckFooter == null) {
        break missingId;
      }
      // The footer's own bind checks its text view and throws from inside this block if that view
      // is missing.
      ViewFastCheckFooterBinding binding_viewFastCheckFooter = ViewFastCheckFooterBinding.bind(viewFastCheckFooter);

      // These three lookups use named R.id constants instead of literal numbers. Both forms are
      // plain int ids that feed the same id variable, so the error path reports them the same way.
      id = R.id.textOne;
      RalbenorTextView textOne = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      RalbenorTextView textTwo = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      RalbenorTextView textThree = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Argument order matters: textSeven, textSix, textOne, textTwo and textThree are all
      // RalbenorTextView, so swapping any two still compiles.
      return new FastCheckReviewOrderBinding((RelativeLayout) rootView, viewFastCheckHeader,
          viewFastCheckHeaderText, button, linearOne, linearTwo, textSeven, textSix, textOne,
          textTwo, textThree, binding_viewFastCheckFooter);
    }
    // Runs only after a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FastCheckReviewOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so addView below adds the root only when attachToParent
    // is true. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fast_check_review_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // There is no inflate(LayoutInflater) shorthand here, so callers always pass a parent, which
    // may be null when attachToParent is false.
    return bind(root);
  }
}
