/*
 * Binds a ScrollView-rooted tree to four typed fields: an ImageView, a RalbenorButton, a
 * RalbenorTextView and a RalbenorEditText. inflate builds the tree from a layout resource and
 * passes the root to bind. bind checks the ids in field order and throws a NullPointerException
 * naming the first missing one; otherwise it casts the root to ScrollView and builds the binding.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ImageView1;

  /**
   * The field suffixes Btn, TV and ET map to ids spelled forgot_password_btn,
   * forgot_password_welcome_t_v and user_forgot_password_e_t. The lookups in bind are the only
   * place that joins the names.
   */
  @NonNull
  public final RalbenorButton forgotPasswordBtn;

  @NonNull
  public final RalbenorTextView forgotPasswordWelcomeTV;

  @NonNull
  public final RalbenorEditText userForgotPasswordET;

  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ImageView1, @NonNull RalbenorButton forgotPasswordBtn,
      @NonNull RalbenorTextView forgotPasswordWelcomeTV,
      @NonNull RalbenorEditText userForgotPasswordET) {
    this.rootView = rootView;
    this.ImageView1 = ImageView1;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.forgotPasswordWelcomeTV = forgotPasswordWelcomeTV;
    this.userForgotPasswordET = userForgotPasswordET;
  }

  /**
   * Narrows getRoot to ScrollView, so callers can reach ScrollView methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(2131493001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ImageView1;
      ImageView ImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView1 == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      RalbenorButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password_welcome_t_v;
      RalbenorTextView forgotPasswordWelcomeTV = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordWelcomeTV == null) {
        break missingId;
      }

      // The last lookup. A failure here means the other three ids were found, so the message names
      // user_forgot_password_e_t.
      id = R.id.user_forgot_password_e_t;
      RalbenorEditText userForgotPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (userForgotPasswordET == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A tree that has all four ids but a root of another
      // class than ScrollView gets ClassCastException here rather than the missing-view message.
      return new FragmentForgotPasswordBinding((ScrollView) rootView, ImageView1, forgotPasswordBtn,
          forgotPasswordWelcomeTV, userForgotPasswordET);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
