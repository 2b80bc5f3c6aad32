/*
 * Binds the order-confirmation layout, whose root is a ScrollView, to typed fields for its header,
 * several LinearLayout containers, many RalbenorTextView fields and one footer include. inflate
 * builds R.layout.fragment_order_confirmation and passes the root to bind. bind looks up each
 * required child, builds the footer's own binding, then hands everything to the private
 * constructor. A missing view ends bind with a NullPointerException carrying that view's resource
 * name. A binding is therefore created only when all twenty-two lookups succeed.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentOrderConfirmationBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return it without a cast. The cast happens once, in bind.
   */
  private final ScrollView rootView;

  public final TextView header;

  public final LinearLayout linear;

  public final LinearLayout linearInside;

  public final RalbenorTextView orderConfDesc;

  public final RalbenorTextView orderConfirmationTextView;

  public final RalbenorTextView orderNumberTextView;

  /**
   * A LinearLayout found by id like the others, and distinct from rootView, which is the
   * ScrollView.
   */
  public final LinearLayout order_confirmation;

  public final RalbenorTextView textEight;

  public final RalbenorTextView textEleven;

  public final RalbenorTextView textFive;

  public final RalbenorTextView textFour;

  public final RalbenorTextView textNine;

  public final RalbenorTextView textSeven;

  public final RalbenorTextView textSix;

  public final RalbenorTextView textTen;

  public final RalbenorTextView textTwelve;

  public final LinearLayout linearTwo;

  public final LinearLayout linearThree;

  public final RalbenorTextView textView;

  public final RalbenorTextView textTwo;

  public final RalbenorTextView textThree;

  /**
   * Nested binding for the footer include. Its text view is reached as
   * viewFastCheckFooter.textView.
   */
  public final ViewFastCheckFooterBinding viewFastCheckFooter;

  /**
   * Twenty-one of these parameters are plain views, and most of them are RalbenorTextView. The call
   * in bind must match this order one by one, because a swap between same-typed views compiles
   * without error.
   */
  private FragmentOrderConfirmationBinding(ScrollView rootView, TextView header,
      LinearLayout linear, LinearLayout linearInside,
      RalbenorTextView orderConfDesc,
      RalbenorTextView orderConfirmationTextView,
      RalbenorTextView orderNumberTextView, LinearLayout order_confirmation,
      RalbenorTextView textEight, RalbenorTextView textEleven,
      RalbenorTextView textFive, RalbenorTextView textFour,
      RalbenorTextView textNine, RalbenorTextView textSeven,
      RalbenorTextView textSix, RalbenorTextView textTen,
      RalbenorTextView textTwelve, LinearLayout linearTwo, LinearLayout linearThree,
      RalbenorTextView textView, RalbenorTextView textTwo, RalbenorTextView textThree,
      ViewFastCheckFooterBinding viewFastCheckFooter) {
    this.rootView = rootView;
    this.header = header;
    this.linear = linear;
    this.linearInside = linearInside;
    this.orderConfDesc = orderConfDesc;
    this.orderConfirmationTextView = orderConfirmationTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.order_confirmation = order_confirmation;
    this.textEight = textEight;
    this.textEleven = textEleven;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textNine = textNine;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.textTen = textTen;
    this.textTwelve = textTwelve;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.textView = textView;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.viewFastCheckFooter = viewFastCheckFooter;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Sixteen views are looked up, then the footer include, then five more views. Any one of them
   * missing aborts the whole bind.
   */
  public static FragmentOrderConfirmationBinding bind(View rootView) {
    // Leaving the block keeps the id of the first required view that was not found.
    int id;
    missingId: {
      id = 2131230999;
      // Each lookup searches the root's descendants, never the root itself, and returns null for
      // an id not present in the inflated layout.
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131231000;
      LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = 2131231002;
      LinearLayout linearInside = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearInside == null) {
        break missingId;
      }

      id = 2131231036;
      RalbenorTextView orderConfDesc = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfDesc == null) {
        break missingId;
      }

      id = 2131231361;
      RalbenorTextView orderConfirmationTextView = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationTextView == null) {
        break missingId;
      }

      id = 2131231393;
      RalbenorTextView orderNumberTextView = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = 2131231411;
      LinearLayout order_confirmation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (order_confirmation == null) {
        break missingId;
      }

      id = 2131231417;
      RalbenorTextView textEight = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131231455;
      RalbenorTextView textEleven = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = 2131231458;
      RalbenorTextView textFive = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131231471;
      RalbenorTextView textFour = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131231474;
      RalbenorTextView textNine = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      // Worked case: if every earlier lookup succeeds and this one returns null, the break leaves
      // id at this view's id. The thrown message then names this resource rather than any later
      // one.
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

      id = 2131231603;
      RalbenorTextView textTen = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = 2131231660;
      RalbenorTextView textTwelve = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = 2131231666;
      View viewFastCheckFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFastCheckFooter == null) {
        break missingId;
      }
      // Built immediately, so a missing text view inside the footer throws from its bind and the
      // five lookups below never run.
      ViewFastCheckFooterBinding binding_viewFastCheckFooter = ViewFastCheckFooterBinding.bind(viewFastCheckFooter);

      // From here the ids come from named R.id constants instead of literals, and the handling is
      // identical.
      id = R.id.linearTwo;
      LinearLayout linearTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.linearThree;
      LinearLayout linearThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.textView;
      RalbenorTextView textView = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // The root is cast only now, after all lookups have passed, so a non-ScrollView root fails
      // with ClassCastException rather than with the missing-view message.
      return new FragmentOrderConfirmationBinding((ScrollView) rootView, header, linear,
          linearInside, orderConfDesc, orderConfirmationTextView, orderNumberTextView,
          order_confirmation, textEight, textEleven, textFive, textFour, textNine, textSeven,
          textSix, textTen, textTwelve, linearTwo, linearThree, textView, textTwo, textThree,
          binding_viewFastCheckFooter);
    }
    // Reached only by a break from the labelled block. getResourceName turns id into the
    // resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers must expect this exception, since bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentOrderConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the flag decides attachment. A parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_order_confirmation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to the parent.
    return bind(root);
  }
}
