/*
 * Binds the profile layout's views to typed final fields: a ScrollView root, a title TextView, a
 * divider View, nine ConstraintLayouts, nine ImageViews and ten RalbenorTextViews. inflate builds
 * the view tree from a layout resource and hands its root to bind. bind looks up each of the
 * thirty children by id and passes them all to the private constructor, so an instance exists only
 * when every view was found. When a child is absent, bind stops at the first one in its lookup
 * order and throws, naming that id's resource. The object holds these view references and no other
 * state.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind searches under this view for
   * every other field, and the view must really be a ScrollView or the cast at the end of bind
   * fails.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  @NonNull
  public final ConstraintLayout layout6;

  @NonNull
  public final ConstraintLayout layout7;

  @NonNull
  public final ConstraintLayout layout8;

  @NonNull
  public final ConstraintLayout layout9;

  /**
   * The ten text fields use the RalbenorTextView class, so bind's casts succeed only where the
   * layout declares that class, or a subclass, under each id.
   */
  @NonNull
  public final RalbenorTextView text1;

  @NonNull
  public final RalbenorTextView text10;

  @NonNull
  public final RalbenorTextView text2;

  @NonNull
  public final RalbenorTextView text3;

  @NonNull
  public final RalbenorTextView text4;

  @NonNull
  public final RalbenorTextView text5;

  @NonNull
  public final RalbenorTextView text6;

  @NonNull
  public final RalbenorTextView text7;

  @NonNull
  public final RalbenorTextView text8;

  @NonNull
  public final RalbenorTextView text9;

  /**
   * Typed as a plain TextView, unlike the ten RalbenorTextView fields, so only TextView methods
   * are reachable through it without a further cast.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Kept as a bare View: bind applies no cast to it, so any widget class declared under its id is
   * accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments are matched by position and many share a type, so swapping two ImageViews or two
   * text views here or at the call in bind would still compile but wire the wrong widget; note
   * that text10 sits between text1 and text2.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView image7,
      @NonNull ImageView image8, @NonNull ImageView image9, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull ConstraintLayout layout4, @NonNull ConstraintLayout layout5,
      @NonNull ConstraintLayout layout6, @NonNull ConstraintLayout layout7,
      @NonNull ConstraintLayout layout8, @NonNull ConstraintLayout layout9,
      @NonNull RalbenorTextView text1, @NonNull RalbenorTextView text10,
      @NonNull RalbenorTextView text2, @NonNull RalbenorTextView text3,
      @NonNull RalbenorTextView text4, @NonNull RalbenorTextView text5,
      @NonNull RalbenorTextView text6, @NonNull RalbenorTextView text7,
      @NonNull RalbenorTextView text8, @NonNull RalbenorTextView text9, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.text1 = text1;
    this.text10 = text10;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Pass attachToParent as true only with a non-null parent, because the root is then added
   * through parent.addView. With false, parent may be null and the caller attaches getRoot()
   * itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment fixed at false lets the inflater use parent, when given, to build
    // layout params for the root without adding it. The inflater then returns the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(2131493010, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, carrying the layout params made during
      // inflation.
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so a partly wired layout never yields a binding.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a ScrollView with all thirty
   * required ids beneath it.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // Each failed lookup leaves this block through break, with id still holding the value that was
    // not found. The block's last statement returns, so code after the block runs only after a
    // break.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed.
      id = 2131296421;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297377;
      ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131297378;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131297379;
      RalbenorTextView text1 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297382;
      // If layout2 were missing as well as this view, the exception would name this id, because it
      // is checked first.
      RalbenorTextView text2 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297383;
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131297384;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131297385;
      RalbenorTextView text3 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131297386;
      ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131297387;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131297388;
      // No cast here, so this lookup fails only when the id is absent, never because of the
      // widget's class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297389;
      ConstraintLayout layout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = 2131297390;
      ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131297391;
      RalbenorTextView text4 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131297392;
      ConstraintLayout layout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = 2131297393;
      ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = 2131297394;
      RalbenorTextView text5 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131297395;
      RalbenorTextView text6 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131297396;
      ConstraintLayout layout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = 2131297397;
      ImageView image6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = 2131297398;
      RalbenorTextView text7 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131297399;
      ConstraintLayout layout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = 2131297400;
      ImageView image7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = 2131297401;
      RalbenorTextView text8 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131297402;
      ConstraintLayout layout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = 2131297403;
      ImageView image8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = 2131297404;
      RalbenorTextView text9 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = 2131297405;
      ConstraintLayout layout9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      id = 2131297406;
      ImageView image9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = 2131297407;
      RalbenorTextView text10 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class raises
      // ClassCastException, not the missing-view error.
      return new FragmentProfileBinding((ScrollView) rootView, image1, image2, image3, image4,
          image5, image6, image7, image8, image9, layout1, layout2, layout3, layout4, layout5,
          layout6, layout7, layout8, layout9, text1, text10, text2, text3, text4, text5, text6,
          text7, text8, text9, titleText, divider);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause. Callers must
    // catch it or let it fail the view setup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
