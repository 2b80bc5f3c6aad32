/*
 * Holds typed references to the banner's root and its three child views. inflate inflates the
 * layout without attaching it, adds it to the parent only when asked, and hands the root to bind.
 * bind looks up each child by id in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

/**
 * Binding for the layout_exchange_banner layout, included by fragment_tab_tickets as exchangeBanner.
 */
public final class LayoutExchangeBannerBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. bind casts the root view to FrameLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RalbenorTextView bannerMessage;

  @NonNull
  public final ImageView bannerClose;

  private LayoutExchangeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull RalbenorTextView bannerMessage,
      @NonNull ImageView bannerClose) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerMessage = bannerMessage;
    this.bannerClose = bannerClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExchangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. The view is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_exchange_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExchangeBannerBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first required view that was not found.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerMessage;
      RalbenorTextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      id = R.id.bannerClose;
      ImageView bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }

      return new LayoutExchangeBannerBinding((FrameLayout) rootView, bannerContainer,
          bannerMessage, bannerClose);
    }
    // getResourceName turns the int id left by the block into its resource name for the message.
    // For example, if bannerMessage is missing, the message names that id rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
