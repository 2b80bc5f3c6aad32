/*
 * Gives typed, direct access to the views of one inflated profile-update layout, so callers read
 * fields instead of searching the tree. inflate builds the tree from a layout resource and passes
 * its root to bind. bind looks up each required id below that root in a fixed order, and stops at
 * the first id it cannot find by throwing a NullPointerException that names it. When every lookup
 * succeeds, bind casts the root to RelativeLayout and hands each found view to the private
 * constructor, which stores them in final fields. Because bind is the only caller of that
 * constructor, every field of an instance holds a view that was actually found.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

/**
 * Declared final with only a private constructor, so the static bind is the only way to get an
 * instance, and every instance it returns has passed all of its lookups.
 */
public final class FragmentCustomViewUpdateProfileBinding implements ViewBinding {
  /**
   * Holds the view handed to bind after its cast to RelativeLayout; it is the container every
   * lookup in bind searches, and it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.ImageView1. FragmentForgotPasswordBinding binds a field of the same name from
   * the same id constant, but each binding searches only below its own root, so the two fields
   * hold different views.
   */
  @NonNull
  public final ImageView ImageView1;

  /**
   * Declared as FrameLayout. bind assigns the found view to this type, so if the layout puts
   * another view class on add_update_profile_video_layout, the assignment throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final FrameLayout addUpdateProfileVideoLayout;

  /**
   * Bound from R.id.baseLayout. bind checks only that this id exists somewhere below the root, not
   * where it sits or what it contains, so moving it within the layout still binds.
   */
  @NonNull
  public final LinearLayout baseLayout;

  /**
   * Although its name suggests a button, this is a RalbenorTextView bound from R.id.cancel_btn.
   * The field name is camel case and the id uses underscores, and the lookup in bind is the only
   * place that joins them.
   */
  @NonNull
  public final RalbenorTextView cancelBtn;

  /**
   * Name and id (close_button_imag_view) are used as they stand. If the id is renamed in the
   * layout without changing R.id.close_button_imag_view in bind, the build stops, because that
   * constant no longer exists.
   */
  @NonNull
  public final ImageView closeButtonImagView;

  /**
   * This field and customerProfileUpdateLayout1 are two distinct LinearLayouts with separate ids.
   * bind looks each one up on its own, so if either is absent, the whole bind fails.
   */
  @NonNull
  public final LinearLayout customerProfileUpdateLayout;

  @NonNull
  public final LinearLayout customerProfileUpdateLayout1;

  /**
   * This input and the TextInputLayout field after it are found by two separate ids. Nothing in
   * bind checks that the input sits inside that layout.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfileAddress;

  @NonNull
  public final TextInputLayout editTextCustomerProfileAddressLayout;

  /**
   * Same input-plus-TextInputLayout pairing as the address fields, found by two ids.
   * updateProfileCompanyEditText further down is a second, separate company input with its own
   * ids.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfileCompany;

  @NonNull
  public final TextInputLayout editTextCustomerProfileCompanyLayout;

  /**
   * Near-identical names with different types: this one is a TextInputLayout, and
   * editTextCustomerProfileDOBLayout below is a LinearLayout. If their ids were swapped in the
   * layout, bind would throw ClassCastException on the first of the two.
   */
  @NonNull
  public final TextInputLayout editTextCustomerProfileDOBDayLayout;

  @NonNull
  public final LinearLayout editTextCustomerProfileDOBLayout;

  /**
   * The day and month inputs each come with their own TextInputLayout and a RalbenorTextView. All
   * are found by ids named exactly like the fields.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfileDayDate;

  @NonNull
  public final TextInputLayout editTextCustomerProfileDayDateLayout;

  @NonNull
  public final RalbenorTextView editTextCustomerProfileDayLabelText;

  @NonNull
  public final RalbenorEditText editTextCustomerProfileMonthDate;

  @NonNull
  public final TextInputLayout editTextCustomerProfileMonthDateLayout;

  /**
   * Its declared type is RalbenorTextView, not RalbenorEditText as with the month input beside it.
   * Code that treats it as an edit text will not compile against this field.
   */
  @NonNull
  public final RalbenorTextView editTextCustomerProfileMonthtable;

  /**
   * Each address line appears as three fields: the RalbenorEditText, its TextInputLayout and a
   * RalbenorTextView. All three are bound from ids with the same names as the fields.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfile_AdressLine1;

  @NonNull
  public final TextInputLayout editTextCustomerProfile_AdressLine1Layout;

  @NonNull
  public final RalbenorTextView editTextCustomerProfile_AdressLine1label;

  @NonNull
  public final RalbenorEditText editTextCustomerProfile_AdressLine2;

  @NonNull
  public final TextInputLayout editTextCustomerProfile_AdressLine2Layout;

  @NonNull
  public final RalbenorTextView editTextCustomerProfile_AdressLine2label;

  @NonNull
  public final RalbenorEditText editTextCustomerProfile_AdressLine3;

  @NonNull
  public final TextInputLayout editTextCustomerProfile_AdressLine3Layout;

  @NonNull
  public final RalbenorTextView editTextCustomerProfile_AdressLine3label;

  /**
   * The country group follows the same three-field pattern as the address lines. countryInput
   * further down is a different view, found by a different id.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfile_Country;

  @NonNull
  public final TextInputLayout editTextCustomerProfile_CountryLayout;

  @NonNull
  public final RalbenorTextView editTextCustomerProfile_Countrylabel;

  /**
   * There is a second first-name input further down, firstNameInput, bound from
   * edt_profile_firstname. Because the ids differ, these are two separate views.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfile_FirstName;

  @NonNull
  public final TextInputLayout editTextCustomerProfile_FirstNameLayout;

  @NonNull
  public final RalbenorTextView editTextCustomerProfile_Firstnamelabel;

  /**
   * Unlike most editTextCustomerProfile_ inputs, the phone number has no matching TextInputLayout
   * field. Only the input and its label are bound.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfile_PhoneNumber;

  @NonNull
  public final RalbenorTextView editTextCustomerProfile_PhoneNumberlabel;

  /**
   * This field and editTextCustomerProfile_Statelabel are two RalbenorTextView fields with two
   * different ids. Their names differ only in case and suffix, so check which one a caller means.
   */
  @NonNull
  public final RalbenorTextView editTextCustomerProfile_StateLabelText;

  /**
   * The postal code and suburb inputs each pair with a TextInputLayout found by its own id, like
   * the other editTextCustomerProfile_ inputs.
   */
  @NonNull
  public final RalbenorEditText editTextCustomerProfile_PostalCode;

  @NonNull
  public final TextInputLayout editTextCustomerProfile_PostalCodeLayout;

  @NonNull
  public final RalbenorEditText editTextCustomerProfile_Suburb;

  @NonNull
  public final TextInputLayout editTextCustomerProfile_SuburbLayout;

  @NonNull
  public final RalbenorTextView editTextCustomerProfile_Statelabel;

  /**
   * One of three RalbenorButton fields, along with updateProfileSubmit and updateButton, each
   * found by its own id. A listener set on one of them does not reach the others.
   */
  @NonNull
  public final RalbenorButton submitButton;

  /**
   * A company input separate from editTextCustomerProfileCompany, with its own TextInputLayout
   * below. Both pairs are required, so removing either from the layout fails bind.
   */
  @NonNull
  public final RalbenorEditText updateProfileCompanyEditText;

  @NonNull
  public final TextInputLayout updateProfileCompanyLayout;

  /**
   * The input text and its TextInputLayout are looked up one after the other under their own ids,
   * update_profile_input_text and update_profile_input_text_layout.
   */
  @NonNull
  public final RalbenorEditText updateProfileInputText;

  @NonNull
  public final TextInputLayout updateProfileInputTextLayout;

  /**
   * submitButton and updateProfileSubmit are separate RalbenorButton views. Each needs its own id
   * in the layout, or bind throws.
   */
  @NonNull
  public final RalbenorButton updateProfileSubmit;

  // The views below are the ones CustomViewUpdateProfileFragment reads.
  @NonNull
  public final LinearLayout profileForm;

  /**
   * This label and firstNameInput below begin the second group, where several field names no
   * longer match their ids. The name lookup for each field is in bind.
   */
  @NonNull
  public final RalbenorTextView firstNameLabel;

  /**
   * Bound from R.id.edt_profile_firstname, not from an id named after the field. A failed lookup
   * therefore reports edt_profile_firstname in its message.
   */
  @NonNull
  public final RalbenorEditText firstNameInput;

  @NonNull
  public final RalbenorTextView lastNameLabel;

  /**
   * Bound from R.id.edt_profile_lastname; the id does not follow the field name.
   */
  @NonNull
  public final RalbenorEditText lastNameInput;

  @NonNull
  public final RalbenorTextView emailLabel;

  @NonNull
  public final RalbenorEditText emailInput;

  /**
   * No label field is bound for this input, unlike its neighbours firstName, lastName, email and
   * gender.
   */
  @NonNull
  public final RalbenorEditText salutationInput;

  @NonNull
  public final RalbenorTextView genderLabel;

  @NonNull
  public final RalbenorEditText genderInput;

  @NonNull
  public final RalbenorTextView dateOfBirthLabel;

  /**
   * Bound from R.id.et_dob. This is separate from the day and month inputs in the first group.
   */
  @NonNull
  public final RalbenorEditText dateOfBirthInput;

  /**
   * Bound from R.id.edt_profile_address. addressLine2Input and cityInput use ids named after their
   * fields, and none of the three has a label field.
   */
  @NonNull
  public final RalbenorEditText addressLine1Input;

  @NonNull
  public final RalbenorEditText addressLine2Input;

  @NonNull
  public final RalbenorEditText cityInput;

  @NonNull
  public final RalbenorTextView countryLabel;

  /**
   * Bound from R.id.tactv_profile_country and declared as RalbenorEditText. Whatever view carries
   * that id must be assignable to this type, or bind throws ClassCastException.
   */
  @NonNull
  public final RalbenorEditText countryInput;

  @NonNull
  public final RalbenorTextView stateLabel;

  /**
   * The only TextInputLayout in the second group; bind finds it between stateLabel and stateInput.
   */
  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final RalbenorEditText stateInput;

  @NonNull
  public final RalbenorTextView postcodeLabel;

  /**
   * Bound from R.id.edt_profile_postcode; the id does not follow the field name.
   */
  @NonNull
  public final RalbenorEditText postcodeInput;

  @NonNull
  public final RalbenorTextView phoneLabel;

  /**
   * The phone code and phone number each have a LinearLayout field and an input field. bind checks
   * the container and the input as separate ids.
   */
  @NonNull
  public final LinearLayout updatePhoneCodeLayout;

  @NonNull
  public final RalbenorEditText phoneCodeInput;

  @NonNull
  public final RalbenorTextView phoneNumberLabel;

  @NonNull
  public final LinearLayout updatePhoneNumberLayout;

  /**
   * Bound from R.id.edt_profile_phone. This is a different view from
   * editTextCustomerProfile_PhoneNumber in the first group.
   */
  @NonNull
  public final RalbenorEditText phoneNumberInput;

  @NonNull
  public final RalbenorButton updateButton;

  /**
   * The last lookup in bind. If it is missing, every earlier lookup has already succeeded, and the
   * message names confirmationView.
   */
  @NonNull
  public final LinearLayout confirmationView;

  /**
   * Parameters are matched by position with the call at the end of bind. Many neighbours share a
   * type (RalbenorEditText, TextInputLayout, RalbenorTextView), so swapping two of them still
   * compiles but wires a field to the wrong view. Change this list and that call together.
   */
  private FragmentCustomViewUpdateProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageView1, @NonNull FrameLayout addUpdateProfileVideoLayout,
      @NonNull LinearLayout baseLayout, @NonNull RalbenorTextView cancelBtn,
      @NonNull ImageView closeButtonImagView, @NonNull LinearLayout customerProfileUpdateLayout,
      @NonNull LinearLayout customerProfileUpdateLayout1,
      @NonNull RalbenorEditText editTextCustomerProfileAddress,
      @NonNull TextInputLayout editTextCustomerProfileAddressLayout,
      @NonNull RalbenorEditText editTextCustomerProfileCompany,
      @NonNull TextInputLayout editTextCustomerProfileCompanyLayout,
      @NonNull TextInputLayout editTextCustomerProfileDOBDayLayout,
      @NonNull LinearLayout editTextCustomerProfileDOBLayout,
      @NonNull RalbenorEditText editTextCustomerProfileDayDate,
      @NonNull TextInputLayout editTextCustomerProfileDayDateLayout,
      @NonNull RalbenorTextView editTextCustomerProfileDayLabelText,
      @NonNull RalbenorEditText editTextCustomerProfileMonthDate,
      @NonNull TextInputLayout editTextCustomerProfileMonthDateLayout,
      @NonNull RalbenorTextView editTextCustomerProfileMonthtable,
      @NonNull RalbenorEditText editTextCustomerProfile_AdressLine1,
      @NonNull TextInputLayout editTextCustomerProfile_AdressLine1Layout,
      @NonNull RalbenorTextView editTextCustomerProfile_AdressLine1label,
      @NonNull RalbenorEditText editTextCustomerProfile_AdressLine2,
      @NonNull TextInputLayout editTextCustomerProfile_AdressLine2Layout,
      @NonNull RalbenorTextView editTextCustomerProfile_AdressLine2label,
      @NonNull RalbenorEditText editTextCustomerProfile_AdressLine3,
      @NonNull TextInputLayout editTextCustomerProfile_AdressLine3Layout,
      @NonNull RalbenorTextView editTextCustomerProfile_AdressLine3label,
      @NonNull RalbenorEditText editTextCustomerProfile_Country,
      @NonNull TextInputLayout editTextCustomerProfile_CountryLayout,
      @NonNull RalbenorTextView editTextCustomerProfile_Countrylabel,
      @NonNull RalbenorEditText editTextCustomerProfile_FirstName,
      @NonNull TextInputLayout editTextCustomerProfile_FirstNameLayout,
      @NonNull RalbenorTextView editTextCustomerProfile_Firstnamelabel,
      @NonNull RalbenorEditText editTextCustomerProfile_PhoneNumber,
      @NonNull RalbenorTextView editTextCustomerProfile_PhoneNumberlabel,
      @NonNull RalbenorTextView editTextCustomerProfile_StateLabelText,
      @NonNull RalbenorEditText editTextCustomerProfile_PostalCode,
      @NonNull TextInputLayout editTextCustomerProfile_PostalCodeLayout,
      @NonNull RalbenorEditText editTextCustomerProfile_Suburb,
      @NonNull TextInputLayout editTextCustomerProfile_SuburbLayout,
      @NonNull RalbenorTextView editTextCustomerProfile_Statelabel,
      @NonNull RalbenorButton submitButton, @NonNull RalbenorEditText updateProfileCompanyEditText,
      @NonNull TextInputLayout updateProfileCompanyLayout,
      @NonNull RalbenorEditText updateProfileInputText,
      @NonNull TextInputLayout updateProfileInputTextLayout,
      @NonNull RalbenorButton updateProfileSubmit,
      @NonNull LinearLayout profileForm,
      @NonNull RalbenorTextView firstNameLabel,
      @NonNull RalbenorEditText firstNameInput,
      @NonNull RalbenorTextView lastNameLabel,
      @NonNull RalbenorEditText lastNameInput,
      @NonNull RalbenorTextView emailLabel,
      @NonNull RalbenorEditText emailInput,
      @NonNull RalbenorEditText salutationInput,
      @NonNull RalbenorTextView genderLabel,
      @NonNull RalbenorEditText genderInput,
      @NonNull RalbenorTextView dateOfBirthLabel,
      @NonNull RalbenorEditText dateOfBirthInput,
      @NonNull RalbenorEditText addressLine1Input,
      @NonNull RalbenorEditText addressLine2Input,
      @NonNull RalbenorEditText cityInput,
      @NonNull RalbenorTextView countryLabel,
      @NonNull RalbenorEditText countryInput,
      @NonNull RalbenorTextView stateLabel,
      @NonNull TextInputLayout stateLayout,
      @NonNull RalbenorEditText stateInput,
      @NonNull RalbenorTextView postcodeLabel,
      @NonNull RalbenorEditText postcodeInput,
      @NonNull RalbenorTextView phoneLabel,
      @NonNull LinearLayout updatePhoneCodeLayout,
      @NonNull RalbenorEditText phoneCodeInput,
      @NonNull RalbenorTextView phoneNumberLabel,
      @NonNull LinearLayout updatePhoneNumberLayout,
      @NonNull RalbenorEditText phoneNumberInput,
      @NonNull RalbenorButton updateButton,
      @NonNull LinearLayout confirmationView) {
    // Plain stores with no null checks. The non-null guarantee comes from bind, which calls this
    // constructor only after every lookup has found a view.
    this.rootView = rootView;
    this.ImageView1 = ImageView1;
    this.addUpdateProfileVideoLayout = addUpdateProfileVideoLayout;
    this.baseLayout = baseLayout;
    this.cancelBtn = cancelBtn;
    this.closeButtonImagView = closeButtonImagView;
    this.customerProfileUpdateLayout = customerProfileUpdateLayout;
    this.customerProfileUpdateLayout1 = customerProfileUpdateLayout1;
    this.editTextCustomerProfileAddress = editTextCustomerProfileAddress;
    this.editTextCustomerProfileAddressLayout = editTextCustomerProfileAddressLayout;
    this.editTextCustomerProfileCompany = editTextCustomerProfileCompany;
    this.editTextCustomerProfileCompanyLayout = editTextCustomerProfileCompanyLayout;
    this.editTextCustomerProfileDOBDayLayout = editTextCustomerProfileDOBDayLayout;
    this.editTextCustomerProfileDOBLayout = editTextCustomerProfileDOBLayout;
    this.editTextCustomerProfileDayDate = editTextCustomerProfileDayDate;
    this.editTextCustomerProfileDayDateLayout = editTextCustomerProfileDayDateLayout;
    this.editTextCustomerProfileDayLabelText = editTextCustomerProfileDayLabelText;
    this.editTextCustomerProfileMonthDate = editTextCustomerProfileMonthDate;
    this.editTextCustomerProfileMonthDateLayout = editTextCustomerProfileMonthDateLayout;
    this.editTextCustomerProfileMonthtable = editTextCustomerProfileMonthtable;
    this.editTextCustomerProfile_AdressLine1 = editTextCustomerProfile_AdressLine1;
    this.editTextCustomerProfile_AdressLine1Layout = editTextCustomerProfile_AdressLine1Layout;
    this.editTextCustomerProfile_AdressLine1label = editTextCustomerProfile_AdressLine1label;
    this.editTextCustomerProfile_AdressLine2 = editTextCustomerProfile_AdressLine2;
    this.editTextCustomerProfile_AdressLine2Layout = editTextCustomerProfile_AdressLine2Layout;
    this.editTextCustomerProfile_AdressLine2label = editTextCustomerProfile_AdressLine2label;
    this.editTextCustomerProfile_AdressLine3 = editTextCustomerProfile_AdressLine3;
    this.editTextCustomerProfile_AdressLine3Layout = editTextCustomerProfile_AdressLine3Layout;
    this.editTextCustomerProfile_AdressLine3label = editTextCustomerProfile_AdressLine3label;
    this.editTextCustomerProfile_Country = editTextCustomerProfile_Country;
    this.editTextCustomerProfile_CountryLayout = editTextCustomerProfile_CountryLayout;
    this.editTextCustomerProfile_Countrylabel = editTextCustomerProfile_Countrylabel;
    this.editTextCustomerProfile_FirstName = editTextCustomerProfile_FirstName;
    this.editTextCustomerProfile_FirstNameLayout = editTextCustomerProfile_FirstNameLayout;
    this.editTextCustomerProfile_Firstnamelabel = editTextCustomerProfile_Firstnamelabel;
    this.editTextCustomerProfile_PhoneNumber = editTextCustomerProfile_PhoneNumber;
    this.editTextCustomerProfile_PhoneNumberlabel = editTextCustomerProfile_PhoneNumberlabel;
    this.editTextCustomerProfile_StateLabelText = editTextCustomerProfile_StateLabelText;
    this.editTextCustomerProfile_PostalCode = editTextCustomerProfile_PostalCode;
    this.editTextCustomerProfile_PostalCodeLayout = editTextCustomerProfile_PostalCodeLayout;
    this.editTextCustomerProfile_Suburb = editTextCustomerProfile_Suburb;
    this.editTextCustomerProfile_SuburbLayout = editTextCustomerProfile_SuburbLayout;
    this.editTextCustomerProfile_Statelabel = editTextCustomerProfile_Statelabel;
    this.submitButton = submitButton;
    this.updateProfileCompanyEditText = updateProfileCompanyEditText;
    this.updateProfileCompanyLayout = updateProfileCompanyLayout;
    this.updateProfileInputText = updateProfileInputText;
    this.updateProfileInputTextLayout = updateProfileInputTextLayout;
    this.updateProfileSubmit = updateProfileSubmit;
    this.profileForm = profileForm;
    this.firstNameLabel = firstNameLabel;
    this.firstNameInput = firstNameInput;
    this.lastNameLabel = lastNameLabel;
    this.lastNameInput = lastNameInput;
    this.emailLabel = emailLabel;
    this.emailInput = emailInput;
    this.salutationInput = salutationInput;
    this.genderLabel = genderLabel;
    this.genderInput = genderInput;
    this.dateOfBirthLabel = dateOfBirthLabel;
    this.dateOfBirthInput = dateOfBirthInput;
    this.addressLine1Input = addressLine1Input;
    this.addressLine2Input = addressLine2Input;
    this.cityInput = cityInput;
    this.countryLabel = countryLabel;
    this.countryInput = countryInput;
    this.stateLabel = stateLabel;
    this.stateLayout = stateLayout;
    this.stateInput = stateInput;
    this.postcodeLabel = postcodeLabel;
    this.postcodeInput = postcodeInput;
    this.phoneLabel = phoneLabel;
    this.updatePhoneCodeLayout = updatePhoneCodeLayout;
    this.phoneCodeInput = phoneCodeInput;
    this.phoneNumberLabel = phoneNumberLabel;
    this.updatePhoneNumberLayout = updatePhoneNumberLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.updateButton = updateButton;
    this.confirmationView = confirmationView;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, then attaches by hand. With attachToRoot true,
   * LayoutInflater would return parent, and bind would search and cast the wrong view. When
   * attachToParent is true, parent has to be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentCustomViewUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The integer is the layout resource passed to LayoutInflater.inflate. parent is still
    // supplied so that the root's layout parameters are created from it, even though attachment
    // happens in the next step.
    View root = inflater.inflate(2131492996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same bind a caller applies to an existing tree, so freshly inflated and
    // pre-existing views go through the same checks.
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching. When a search returns null and control breaks out of
   * the block, id therefore still holds the id that was not found. Lookups run in field order and
   * only the first missing one is reported: with both cancel_btn and submitButton absent, the
   * message names cancel_btn, because its lookup comes earlier.
   */
  @NonNull
  public static FragmentCustomViewUpdateProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labeled block rather than a loop. Every break jumps past the return straight to the error
    // path, so reaching the return means all lookups found a view.
    missingId: {
      id = R.id.ImageView1;
      // findChildViewById is generic, so the assignment casts the result to the local's declared
      // type. A view of another class under this id throws ClassCastException here rather than the
      // missing-view exception, and the same holds for every lookup below.
      ImageView ImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView1 == null) {
        break missingId;
      }

      id = R.id.add_update_profile_video_layout;
      FrameLayout addUpdateProfileVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addUpdateProfileVideoLayout == null) {
        break missingId;
      }

      id = R.id.baseLayout;
      LinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      RalbenorTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_button_imag_view;
      ImageView closeButtonImagView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonImagView == null) {
        break missingId;
      }

      id = R.id.customer_profile_update_layout;
      LinearLayout customerProfileUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerProfileUpdateLayout == null) {
        break missingId;
      }

      id = R.id.customer_profile_update_layout1;
      LinearLayout customerProfileUpdateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (customerProfileUpdateLayout1 == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileAddress;
      RalbenorEditText editTextCustomerProfileAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileAddress == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileAddressLayout;
      TextInputLayout editTextCustomerProfileAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileAddressLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileCompany;
      RalbenorEditText editTextCustomerProfileCompany = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileCompany == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileCompanyLayout;
      TextInputLayout editTextCustomerProfileCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileCompanyLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileDOBDayLayout;
      TextInputLayout editTextCustomerProfileDOBDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileDOBDayLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileDOBLayout;
      LinearLayout editTextCustomerProfileDOBLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileDOBLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileDayDate;
      RalbenorEditText editTextCustomerProfileDayDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileDayDate == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileDayDateLayout;
      TextInputLayout editTextCustomerProfileDayDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileDayDateLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileDayLabelText;
      RalbenorTextView editTextCustomerProfileDayLabelText = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileDayLabelText == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileMonthDate;
      RalbenorEditText editTextCustomerProfileMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileMonthDate == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileMonthDateLayout;
      TextInputLayout editTextCustomerProfileMonthDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileMonthDateLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfileMonthtable;
      RalbenorTextView editTextCustomerProfileMonthtable = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfileMonthtable == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine1;
      RalbenorEditText editTextCustomerProfile_AdressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine1 == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine1Layout;
      TextInputLayout editTextCustomerProfile_AdressLine1Layout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine1Layout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine1label;
      RalbenorTextView editTextCustomerProfile_AdressLine1label = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine1label == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine2;
      RalbenorEditText editTextCustomerProfile_AdressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine2 == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine2Layout;
      TextInputLayout editTextCustomerProfile_AdressLine2Layout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine2Layout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine2label;
      RalbenorTextView editTextCustomerProfile_AdressLine2label = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine2label == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine3;
      RalbenorEditText editTextCustomerProfile_AdressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine3 == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine3Layout;
      TextInputLayout editTextCustomerProfile_AdressLine3Layout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine3Layout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_AdressLine3label;
      RalbenorTextView editTextCustomerProfile_AdressLine3label = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_AdressLine3label == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_Country;
      RalbenorEditText editTextCustomerProfile_Country = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_Country == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_CountryLayout;
      TextInputLayout editTextCustomerProfile_CountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_CountryLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_Countrylabel;
      RalbenorTextView editTextCustomerProfile_Countrylabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_Countrylabel == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_FirstName;
      RalbenorEditText editTextCustomerProfile_FirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_FirstName == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_FirstNameLayout;
      TextInputLayout editTextCustomerProfile_FirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_FirstNameLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_Firstnamelabel;
      RalbenorTextView editTextCustomerProfile_Firstnamelabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_Firstnamelabel == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_PhoneNumber;
      RalbenorEditText editTextCustomerProfile_PhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_PhoneNumber == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_PhoneNumberlabel;
      RalbenorTextView editTextCustomerProfile_PhoneNumberlabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_PhoneNumberlabel == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_StateLabelText;
      RalbenorTextView editTextCustomerProfile_StateLabelText = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_StateLabelText == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_PostalCode;
      RalbenorEditText editTextCustomerProfile_PostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_PostalCode == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_PostalCodeLayout;
      TextInputLayout editTextCustomerProfile_PostalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_PostalCodeLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_Suburb;
      RalbenorEditText editTextCustomerProfile_Suburb = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_Suburb == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_SuburbLayout;
      TextInputLayout editTextCustomerProfile_SuburbLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_SuburbLayout == null) {
        break missingId;
      }

      id = R.id.editTextCustomerProfile_Statelabel;
      RalbenorTextView editTextCustomerProfile_Statelabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerProfile_Statelabel == null) {
        break missingId;
      }

      id = R.id.submitButton;
      RalbenorButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.update_profile_company_edit_text;
      RalbenorEditText updateProfileCompanyEditText = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileCompanyEditText == null) {
        break missingId;
      }

      id = R.id.update_profile_company_layout;
      TextInputLayout updateProfileCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileCompanyLayout == null) {
        break missingId;
      }

      id = R.id.update_profile_input_text;
      RalbenorEditText updateProfileInputText = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileInputText == null) {
        break missingId;
      }

      id = R.id.update_profile_input_text_layout;
      TextInputLayout updateProfileInputTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileInputTextLayout == null) {
        break missingId;
      }

      id = R.id.update_profile_submit;
      RalbenorButton updateProfileSubmit = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileSubmit == null) {
        break missingId;
      }

      id = R.id.profileForm;
      LinearLayout profileForm = ViewBindings.findChildViewById(rootView, id);
      if (profileForm == null) {
        break missingId;
      }

      id = R.id.firstNameLabel;
      RalbenorTextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      // From here on, several locals take names that differ from their ids: et_dob,
      // edt_profile_address, tactv_profile_country, edt_profile_postcode and edt_profile_phone.
      // The error message shows the id, not the field.
      id = R.id.edt_profile_firstname;
      RalbenorEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameLabel;
      RalbenorTextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.edt_profile_lastname;
      RalbenorEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      RalbenorTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailInput;
      RalbenorEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.salutationInput;
      RalbenorEditText salutationInput = ViewBindings.findChildViewById(rootView, id);
      if (salutationInput == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      RalbenorTextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.genderInput;
      RalbenorEditText genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.dateOfBirthLabel;
      RalbenorTextView dateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.et_dob;
      RalbenorEditText dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.edt_profile_address;
      RalbenorEditText addressLine1Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Input == null) {
        break missingId;
      }

      id = R.id.addressLine2Input;
      RalbenorEditText addressLine2Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Input == null) {
        break missingId;
      }

      id = R.id.cityInput;
      RalbenorEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      RalbenorTextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.tactv_profile_country;
      RalbenorEditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.stateLabel;
      RalbenorTextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateInput;
      RalbenorEditText stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.postcodeLabel;
      RalbenorTextView postcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (postcodeLabel == null) {
        break missingId;
      }

      id = R.id.edt_profile_postcode;
      RalbenorEditText postcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postcodeInput == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      RalbenorTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.updatePhoneCodeLayout;
      LinearLayout updatePhoneCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePhoneCodeLayout == null) {
        break missingId;
      }

      id = R.id.phoneCodeInput;
      RalbenorEditText phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      RalbenorTextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.updatePhoneNumberLayout;
      LinearLayout updatePhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.edt_profile_phone;
      RalbenorEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.updateButton;
      RalbenorButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.confirmationView;
      LinearLayout confirmationView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameters one for one. The cast to RelativeLayout runs
      // only after every lookup succeeds, so a root of another class that lacks an id reports the
      // missing id first. A root of another class with all ids present throws ClassCastException
      // here.
      return new FragmentCustomViewUpdateProfileBinding((RelativeLayout) rootView, ImageView1,
          addUpdateProfileVideoLayout, baseLayout, cancelBtn, closeButtonImagView,
          customerProfileUpdateLayout, customerProfileUpdateLayout1, editTextCustomerProfileAddress,
          editTextCustomerProfileAddressLayout, editTextCustomerProfileCompany,
          editTextCustomerProfileCompanyLayout, editTextCustomerProfileDOBDayLayout,
          editTextCustomerProfileDOBLayout, editTextCustomerProfileDayDate,
          editTextCustomerProfileDayDateLayout, editTextCustomerProfileDayLabelText,
          editTextCustomerProfileMonthDate, editTextCustomerProfileMonthDateLayout,
          editTextCustomerProfileMonthtable, editTextCustomerProfile_AdressLine1,
          editTextCustomerProfile_AdressLine1Layout, editTextCustomerProfile_AdressLine1label,
          editTextCustomerProfile_AdressLine2, editTextCustomerProfile_AdressLine2Layout,
          editTextCustomerProfile_AdressLine2label, editTextCustomerProfile_AdressLine3,
          editTextCustomerProfile_AdressLine3Layout, editTextCustomerProfile_AdressLine3label,
          editTextCustomerProfile_Country, editTextCustomerProfile_CountryLayout,
          editTextCustomerProfile_Countrylabel, editTextCustomerProfile_FirstName,
          editTextCustomerProfile_FirstNameLayout, editTextCustomerProfile_Firstnamelabel,
          editTextCustomerProfile_PhoneNumber, editTextCustomerProfile_PhoneNumberlabel,
          editTextCustomerProfile_StateLabelText, editTextCustomerProfile_PostalCode,
          editTextCustomerProfile_PostalCodeLayout, editTextCustomerProfile_Suburb,
          editTextCustomerProfile_SuburbLayout, editTextCustomerProfile_Statelabel,
          submitButton, updateProfileCompanyEditText,
          updateProfileCompanyLayout, updateProfileInputText, updateProfileInputTextLayout,
          updateProfileSubmit, profileForm, firstNameLabel, firstNameInput, lastNameLabel,
          lastNameInput, emailLabel, emailInput, salutationInput, genderLabel, genderInput,
          dateOfBirthLabel, dateOfBirthInput, addressLine1Input, addressLine2Input, cityInput,
          countryLabel, countryInput, stateLabel, stateLayout, stateInput, postcodeLabel,
          postcodeInput, phoneLabel, updatePhoneCodeLayout, phoneCodeInput, phoneNumberLabel,
          updatePhoneNumberLayout, phoneNumberInput, updateButton, confirmationView);
    }
    // Runs only on failure. getResourceName turns the numeric id back into its resource name, in
    // the package:type/entry form, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
