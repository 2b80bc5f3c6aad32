/*
 * Binds the registration layout's views to typed final fields: a ScrollView root, a logo
 * ImageView, three RalbenorTextViews, three LinearLayouts, seven RalbenorEditTexts, seven
 * TextInputLayouts and a RalbenorButton. inflate builds the tree from a layout resource and passes
 * its root to bind. bind looks up the twenty-two children in ascending id order and hands them to
 * the private constructor. The first child not found stops the lookups and raises an exception
 * with its resource name, so a binding never holds a null view. Unlike FragmentSearchBinding, this
 * class has no inflate overload that takes only the inflater.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Root returned by getRoot and searched by bind. It must be a ScrollView, or the final cast in
   * bind fails after all children were found.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final LinearLayout group3;

  @NonNull
  public final ImageView logoImage;

  /**
   * Each input is cast to RalbenorEditText in bind, so the layout must declare that class, or a
   * subclass, under the matching id.
   */
  @NonNull
  public final RalbenorEditText input1;

  @NonNull
  public final RalbenorEditText input2;

  @NonNull
  public final RalbenorEditText input3;

  @NonNull
  public final RalbenorEditText input4;

  @NonNull
  public final RalbenorEditText input5;

  @NonNull
  public final RalbenorEditText input6;

  @NonNull
  public final RalbenorEditText input7;

  /**
   * Typed as RalbenorButton. FragmentSigninBinding names its own submit control with a different
   * class, ButtonWprogress, looked up under a different id.
   */
  @NonNull
  public final RalbenorButton submitButton;

  /**
   * The TextInputLayout wrappers are separate objects with their own ids, held alongside the
   * edit-text fields rather than in place of them.
   */
  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputLayout inputLayout2;

  @NonNull
  public final TextInputLayout inputLayout3;

  @NonNull
  public final TextInputLayout inputLayout4;

  @NonNull
  public final TextInputLayout inputLayout5;

  @NonNull
  public final TextInputLayout inputLayout6;

  @NonNull
  public final TextInputLayout inputLayout7;

  @NonNull
  public final RalbenorTextView footerText;

  @NonNull
  public final RalbenorTextView labelText;

  @NonNull
  public final RalbenorTextView titleText;

  /**
   * Private, so instances come only from bind. Seven RalbenorEditText and seven TextInputLayout
   * parameters sit side by side, and swapping two of them here or at the call in bind would
   * compile but wire the wrong field.
   */
  private FragmentRegistrationBinding(@NonNull ScrollView rootView, @NonNull LinearLayout group1,
      @NonNull LinearLayout group2, @NonNull LinearLayout group3, @NonNull ImageView logoImage,
      @NonNull RalbenorEditText input1, @NonNull RalbenorEditText input2,
      @NonNull RalbenorEditText input3, @NonNull RalbenorEditText input4,
      @NonNull RalbenorEditText input5, @NonNull RalbenorEditText input6,
      @NonNull RalbenorEditText input7, @NonNull RalbenorButton submitButton,
      @NonNull TextInputLayout inputLayout1, @NonNull TextInputLayout inputLayout2,
      @NonNull TextInputLayout inputLayout3, @NonNull TextInputLayout inputLayout4,
      @NonNull TextInputLayout inputLayout5, @NonNull TextInputLayout inputLayout6,
      @NonNull TextInputLayout inputLayout7, @NonNull RalbenorTextView footerText,
      @NonNull RalbenorTextView labelText, @NonNull RalbenorTextView titleText) {
    this.rootView = rootView;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.logoImage = logoImage;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.submitButton = submitButton;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.inputLayout3 = inputLayout3;
    this.inputLayout4 = inputLayout4;
    this.inputLayout5 = inputLayout5;
    this.inputLayout6 = inputLayout6;
    this.inputLayout7 = inputLayout7;
    this.footerText = footerText;
    this.labelText = labelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only with attachToParent false. With true, parent.addView is called
   * on it.
   */
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so the inflater returns the layout's own root, which bind needs,
    // while still drawing layout params from parent when one is given.
    View root = inflater.inflate(2131493011, parent, false);
    if (attachToParent) {
      // Attaches after inflation, so the root keeps the params generated from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose class is ScrollView and which has all twenty-two required ids beneath
   * it.
   */
  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // A break from this block skips the constructor call and leaves id set to the lookup that
    // returned null.
    missingId: {
      // Lookups follow ascending id order, not field order. For example, titleText is checked
      // before any input, so if titleText and input1 were both absent, only titleText's id would
      // be reported.
      id = 2131296392;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131297032;
      RalbenorTextView titleText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297033;
      RalbenorEditText input1 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = 2131297034;
      TextInputLayout inputLayout1 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = 2131297035;
      RalbenorEditText input2 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = 2131297036;
      TextInputLayout inputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = 2131297037;
      RalbenorEditText input3 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = 2131297038;
      TextInputLayout inputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

      id = 2131297040;
      RalbenorEditText input4 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = 2131297041;
      TextInputLayout inputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout4 == null) {
        break missingId;
      }

      id = 2131297042;
      RalbenorEditText input5 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = 2131297043;
      TextInputLayout inputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout5 == null) {
        break missingId;
      }

      id = 2131297044;
      RalbenorEditText input6 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = 2131297045;
      TextInputLayout inputLayout6 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout6 == null) {
        break missingId;
      }

      // labelText's id falls between the sixth and seventh input pairs, so it is checked after
      // inputLayout6 and before input7.
      id = 2131297046;
      RalbenorTextView labelText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297047;
      RalbenorEditText input7 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = 2131297048;
      TextInputLayout inputLayout7 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout7 == null) {
        break missingId;
      }

      id = 2131297049;
      RalbenorTextView footerText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297073;
      LinearLayout group1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = 2131297074;
      LinearLayout group2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = 2131297075;
      LinearLayout group3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      // The same id is bound as a RalbenorTextView in FragmentSigninBinding. The cast here holds
      // only if this layout declares a RalbenorButton under it.
      id = 2131297376;
      RalbenorButton submitButton = (RalbenorButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root class shows up as ClassCastException rather than as
      // a missing view.
      return new FragmentRegistrationBinding((ScrollView) rootView, group1, group2, group3, logoImage,
          input1, input2, input3, input4, input5, input6, input7, submitButton, inputLayout1,
          inputLayout2, inputLayout3, inputLayout4, inputLayout5, inputLayout6, inputLayout7,
          footerText, labelText, titleText);
    }
    // getResourceName converts the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches callers of inflate as well as direct callers of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
