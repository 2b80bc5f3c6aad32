/*
 * Binds the sign-in layout: a RelativeLayout root holding a ScrollView, a LinearLayout, two
 * RalbenorEditTexts with two TextInputLayouts, a title, three link texts and a ButtonWprogress.
 * inflate builds the tree and passes its root to bind. bind finds the eleven children in ascending
 * id order and throws on the first one that is absent. Several ids here are also looked up by the
 * registration and profile bindings. Because each binding searches only its own inflated tree, the
 * widget class and field name behind a shared id can differ between layouts.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import ralbenor.com.au.ralbenor.ui.widgets.ButtonWprogress;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentSigninBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and the ScrollView is a child found by id. In the profile and
   * registration bindings, the ScrollView is the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as ButtonWprogress rather than RalbenorButton, so its methods differ from the
   * registration screen's submit button.
   */
  @NonNull
  public final ButtonWprogress submitButton;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RalbenorEditText input1;

  @NonNull
  public final RalbenorEditText input2;

  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputLayout inputLayout2;

  @NonNull
  public final RalbenorTextView linkText1;

  @NonNull
  public final RalbenorTextView linkText2;

  @NonNull
  public final RalbenorTextView linkText3;

  @NonNull
  public final RalbenorTextView titleText;

  private FragmentSigninBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView scrollView,
      @NonNull ButtonWprogress submitButton, @NonNull LinearLayout formLayout,
      @NonNull RalbenorEditText input1, @NonNull RalbenorEditText input2,
      @NonNull TextInputLayout inputLayout1, @NonNull TextInputLayout inputLayout2,
      @NonNull RalbenorTextView linkText1, @NonNull RalbenorTextView linkText2,
      @NonNull RalbenorTextView linkText3, @NonNull RalbenorTextView titleText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.formLayout = formLayout;
    this.input1 = input1;
    this.input2 = input2;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.linkText1 = linkText1;
    this.linkText2 = linkText2;
    this.linkText3 = linkText3;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(2131493013, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    missingId: {
      // This lookup is checked first, so if the submit button and other views are all missing, the
      // button's id is the one reported.
      id = 2131296426;
      ButtonWprogress submitButton = (ButtonWprogress) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131296868;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131296870;
      RalbenorTextView titleText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296871;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // FragmentRegistrationBinding binds this same id, and the next, as input2 and inputLayout2.
      // Here they become input1 and inputLayout1.
      id = 2131297035;
      RalbenorEditText input1 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = 2131297036;
      TextInputLayout inputLayout1 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      // FragmentRegistrationBinding binds this same id, and the next, as input6 and inputLayout6.
      // Here they become input2 and inputLayout2.
      id = 2131297044;
      RalbenorEditText input2 = (RalbenorEditText) ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = 2131297045;
      TextInputLayout inputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      // The same id is bound as a RalbenorButton in FragmentRegistrationBinding. The cast here
      // holds only if this layout declares a RalbenorTextView under it.
      id = 2131297376;
      RalbenorTextView linkText1 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText1 == null) {
        break missingId;
      }

      id = 2131297380;
      RalbenorTextView linkText2 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText2 == null) {
        break missingId;
      }

      // FragmentProfileBinding binds this same id as text2, and both bindings cast it to
      // RalbenorTextView.
      id = 2131297382;
      RalbenorTextView linkText3 = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText3 == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only after all eleven children were found.
      return new FragmentSigninBinding((RelativeLayout) rootView, scrollView, submitButton,
          formLayout, input1, input2, inputLayout1, inputLayout2, linkText1, linkText2, linkText3,
          titleText);
    }
    // Reached only by a break. The numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
