/*
 * Holds typed references to the views of the checkout layout so that screen code can reach them
 * without its own lookups. inflate builds R.layout.activity_checkout and hands the root to bind.
 * bind finds each required child by id in a fixed order, builds the nested bindings for the
 * included layouts through their own bind methods, and passes everything to the private
 * constructor. Lookups stop at the first missing view, and that view's resource name is reported
 * in a NullPointerException. bind therefore either returns a binding with every field set or
 * throws. All fields are final, so a binding never changes after creation.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Same object as frameContainer, because bind passes the cast root for both parameters.
   */
  private final FrameLayout rootView;

  public final RalbenorTextView textOne;

  public final RalbenorTextView textTwo;

  public final ImageView imageOne;

  public final RalbenorTextView textThree;

  /**
   * Not found by id: it is the root view itself, so this field and getRoot return the same
   * FrameLayout.
   */
  public final FrameLayout frameContainer;

  public final ImageView imageTwo;

  /**
   * Holds the nested binding, not the include's View. The View found by id is only used to build
   * this binding.
   */
  public final BuyWithGooglepayButtonBinding googlePayButton;

  public final CardView cardView;

  public final ImageView imageThree;

  public final ViewFastCheckLoaderBinding loaderBinding;

  public final RelativeLayout relativeContainer;

  public final RalbenorButton buttonOne;

  public final RalbenorButton buttonTwo;

  public final LinearLayout linearOne;

  public final RalbenorTextView textFour;

  public final RalbenorTextView textFive;

  public final RalbenorTextView textSix;

  public final TextView stage;

  public final RalbenorTextView textSeven;

  public final RalbenorTextView textEight;

  public final LinearLayout linearTwo;

  public final RalbenorTextView textNine;

  public final LinearLayout linearThree;

  public final RalbenorTextView textTen;

  /**
   * Two separate footer includes with distinct ids, each with its own ViewFastCheckFooterBinding
   * and so its own textView.
   */
  public final ViewFastCheckFooterBinding viewFastCheckFooter;

  public final ViewFastCheckFooterBinding viewFastCheckFooterOne;

  /**
   * Only stores references. Every argument is non-null, because bind checks each one before
   * calling.
   */
  private ActivityCheckoutBinding(FrameLayout rootView, RalbenorTextView textOne,
      RalbenorTextView textTwo, ImageView imageOne, RalbenorTextView textThree,
      FrameLayout frameContainer, ImageView imageTwo,
      BuyWithGooglepayButtonBinding googlePayButton, CardView cardView, ImageView imageThree,
      ViewFastCheckLoaderBinding loaderBinding, RelativeLayout relativeContainer,
      RalbenorButton buttonOne, RalbenorButton buttonTwo, LinearLayout linearOne,
      RalbenorTextView textFour, RalbenorTextView textFive, RalbenorTextView textSix,
      TextView stage, RalbenorTextView textSeven, RalbenorTextView textEight,
      LinearLayout linearTwo, RalbenorTextView textNine, LinearLayout linearThree,
      RalbenorTextView textTen, ViewFastCheckFooterBinding viewFastCheckFooter,
      ViewFastCheckFooterBinding viewFastCheckFooterOne) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.imageOne = imageOne;
    this.textThree = textThree;
    this.frameContainer = frameContainer;
    this.imageTwo = imageTwo;
    this.googlePayButton = googlePayButton;
    this.cardView = cardView;
    this.imageThree = imageThree;
    this.loaderBinding = loaderBinding;
    this.relativeContainer = relativeContainer;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.linearOne = linearOne;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.stage = stage;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.linearTwo = linearTwo;
    this.textNine = textNine;
    this.linearThree = linearThree;
    this.textTen = textTen;
    this.viewFastCheckFooter = viewFastCheckFooter;
    this.viewFastCheckFooterOne = viewFastCheckFooterOne;
  }

  @Override
  public FrameLayout getRoot() {
    // Returns the root with its concrete FrameLayout type, narrowing the View return type of the
    // ViewBinding interface.
    return rootView;
  }

  public static ActivityCheckoutBinding bind(View rootView) {
    // Leaving the block keeps the id of the first required view that was not found.
    int id;
    missingId: {
      id = 2131230864;
      // findChildViewById searches below the root, never the root itself, and returns null when
      // nothing matches; that null is the case each check handles.
      RalbenorTextView textOne = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131230865;
      RalbenorTextView textTwo = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131230866;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Worked case: if textOne, textTwo and imageOne are found but textThree is not, id still
      // holds textThree's id when the block is left, and the exception names that resource.
      id = 2131230867;
      RalbenorTextView textThree = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because child lookups never match the
      // root. A root that is not a FrameLayout fails here with ClassCastException, not with the
      // missing-view exception.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = 2131231034;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131231146;
      View googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }
      // The include's binding is built at once, so any failure inside it is thrown from here
      // before the remaining lookups run.
      BuyWithGooglepayButtonBinding binding_googlePayButton = BuyWithGooglepayButtonBinding.bind(googlePayButton);

      id = 2131231180;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131231183;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131231208;
      View loaderBinding = ViewBindings.findChildViewById(rootView, id);
      if (loaderBinding == null) {
        break missingId;
      }
      // Only the include's View is checked here. Its image and ProgressBar are checked inside
      // ViewFastCheckLoaderBinding.bind.
      ViewFastCheckLoaderBinding binding_loaderBinding = ViewFastCheckLoaderBinding.bind(loaderBinding);

      id = 2131231303;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = 2131231336;
      RalbenorButton buttonOne = (RalbenorButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131231337;
      RalbenorButton buttonTwo = (RalbenorButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131231359;
      LinearLayout linearOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = 2131231360;
      RalbenorTextView textFour = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131231363;
      RalbenorTextView textFive = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131231510;
      RalbenorTextView textSix = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131231536;
      // Unlike its neighbours, this view is cast to plain TextView, so the layout may use any
      // TextView for this id.
      TextView stage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
        break missingId;
      }

      id = 2131231561;
      RalbenorTextView textSeven = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131231562;
      RalbenorTextView textEight = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131231563;
      LinearLayout linearTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = 2131231569;
      RalbenorTextView textNine = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = 2131231586;
      LinearLayout linearThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = 2131231619;
      RalbenorTextView textTen = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = 2131231666;
      View viewFastCheckFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFastCheckFooter == null) {
        break missingId;
      }
      // The footer's bind throws its own NullPointerException if the footer's text view is
      // missing, before the second footer is checked.
      ViewFastCheckFooterBinding binding_viewFastCheckFooter = ViewFastCheckFooterBinding.bind(viewFastCheckFooter);

      id = 2131231667;
      View viewFastCheckFooterOne = ViewBindings.findChildViewById(rootView, id);
      if (viewFastCheckFooterOne == null) {
        break missingId;
      }
      ViewFastCheckFooterBinding binding_viewFastCheckFooterOne = ViewFastCheckFooterBinding.bind(viewFastCheckFooterOne);

      // The arguments must follow the constructor's parameter order exactly. Many neighbours share
      // the type RalbenorTextView, so a swap still compiles.
      return new ActivityCheckoutBinding(frameContainer, textOne, textTwo, imageOne, textThree,
          frameContainer, imageTwo, binding_googlePayButton, cardView, imageThree,
          binding_loaderBinding, relativeContainer, buttonOne, buttonTwo, linearOne, textFour,
          textFive, textSix, stage, textSeven, textEight, linearTwo, textNine, linearThree,
          textTen, binding_viewFastCheckFooter, binding_viewFastCheckFooterOne);
    }
    // Reached only through a break. getResourceName turns the numeric id into the resource's name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityCheckoutBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityCheckoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params for the
    // root. Adding the root is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }
}
