/*
 * Connects an ArtistProfileFragment's view fields to the views under a given root and later
 * releases them. The constructor finds each view by resource id, checks its type and assigns it to
 * the field. unbind() sets every one of those fields back to null and drops the fragment
 * reference, so one binding object serves exactly one bind and one unbind. The view-binding
 * lifecycle must therefore be bind, use, then unbind once.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class ArtistProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and unbind() treats null as meaning the bindings
   * are already cleared.
   */
  private ArtistProfileFragment target;

  /**
   * Lookups run in source order. findRequiredViewAsType throws when an id is missing or the view
   * has the wrong type, naming the field from the description string. Fields assigned before such
   * a failure stay set on the fragment.
   */
  @UiThread
  public ArtistProfileFragment_ViewBinding(ArtistProfileFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mAvatarView'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCreateAvatarFAB = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mCreateAvatarFAB'", FloatingActionButton.class);
    target.mIdTextView = Utils.findRequiredViewAsType(source, R.id.id, "field 'mIdTextView'", TextView.class);
    // The three surname fields are bound to the creativity_title, creativity_spinner and
    // creativity ids. Renaming those layout ids means editing these lines, not lines with surname
    // in their ids.
    target.mSurnameTextView = Utils.findRequiredViewAsType(source, R.id.creativity_title, "field 'mSurnameTextView'", TextView.class);
    target.mSurnameLayout = Utils.findRequiredViewAsType(source, R.id.creativity_spinner, "field 'mSurnameLayout'", TextInputLayout.class);
    target.mSurnameEditText = Utils.findRequiredViewAsType(source, R.id.creativity, "field 'mSurnameEditText'", EditText.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'mNameTextView'", TextView.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", TextInputLayout.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEditText'", EditText.class);
    target.mPatronymicTextView = Utils.findRequiredViewAsType(source, R.id.patronymic_text_view, "field 'mPatronymicTextView'", TextView.class);
    target.mPatronymicLayout = Utils.findRequiredViewAsType(source, R.id.patronymic_layout, "field 'mPatronymicLayout'", TextInputLayout.class);
    target.mPatronymicEditText = Utils.findRequiredViewAsType(source, R.id.patronymic, "field 'mPatronymicEditText'", EditText.class);
    target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'mNicknameTextView'", TextView.class);
    target.mNicknameLayout = Utils.findRequiredViewAsType(source, R.id.nickname_layout, "field 'mNicknameLayout'", TextInputLayout.class);
    target.mNicknameEditText = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameEditText'", EditText.class);
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.birthday_text_view, "field 'mBirthdayTextView'", TextView.class);
    target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'mBirthdayLayout'", TextInputLayout.class);
    target.mBirthdayEditText = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthdayEditText'", EditText.class);
    target.mCountryTextView = Utils.findRequiredViewAsType(source, R.id.country_text_view, "field 'mCountryTextView'", TextView.class);
    target.mCountryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'mCountryLayout'", TextInputLayout.class);
    // Country and city require AutoCompleteTextView here, while the other text inputs are plain
    // EditText. The layout must declare that type, or a subclass of it, for these ids or the
    // lookup throws.
    target.mCountryEditText = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountryEditText'", AutoCompleteTextView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.city_text_view, "field 'mCityTextView'", TextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'mCityLayout'", TextInputLayout.class);
    target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityEditText'", AutoCompleteTextView.class);
    target.mPhoneTitleTextView = Utils.findRequiredViewAsType(source, R.id.phone_text_view, "field 'mPhoneTitleTextView'", TextView.class);
    // Phone has only a title and a value TextView, with no TextInputLayout or EditText pair like
    // the other fields.
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneTextView'", TextView.class);
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_text_view, "field 'mEmailTextView'", TextView.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_address_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'mEmailEditText'", EditText.class);
    target.mVkLinkTextView = Utils.findRequiredViewAsType(source, R.id.vk_link_text_view, "field 'mVkLinkTextView'", TextView.class);
    target.mVkLinkLayout = Utils.findRequiredViewAsType(source, R.id.vk_link_layout, "field 'mVkLinkLayout'", TextInputLayout.class);
    target.mVkLinkEditText = Utils.findRequiredViewAsType(source, R.id.vk_link, "field 'mVkLinkEditText'", EditText.class);
    target.mWappTextView = Utils.findRequiredViewAsType(source, R.id.wapp_text_view, "field 'mWappTextView'", TextView.class);
    target.mWappLayout = Utils.findRequiredViewAsType(source, R.id.wapp_layout, "field 'mWappLayout'", TextInputLayout.class);
    target.mWappEditText = Utils.findRequiredViewAsType(source, R.id.wapp, "field 'mWappEditText'", EditText.class);
    // Bound to the generic id radioGroup, so any other view in this layout must not reuse that id
    // with a different type.
    target.mUserPublicNameTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mUserPublicNameTypeRadioGroup'", RadioGroup.class);
    target.mChangePasswordButton = Utils.findRequiredViewAsType(source, R.id.change_password_button, "field 'mChangePasswordButton'", Button.class);
    // The progress bar is the last lookup, so a failure on any earlier id leaves it unassigned.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * Subclasses that override unbind() must call this version, or the fields listed below keep
   * their view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this method clear this.target first while still nulling the fragment's
    // fields.
    ArtistProfileFragment target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point fragment code reading any of these fields gets null. Anything that touches
    // views after the view is torn down must check for null or stop before unbind().
    target.mAppBarLayout = null;
    target.mAvatarView = null;
    target.mToolbar = null;
    target.mCreateAvatarFAB = null;
    target.mIdTextView = null;
    target.mSurnameTextView = null;
    target.mSurnameLayout = null;
    target.mSurnameEditText = null;
    target.mNameTextView = null;
    target.mNameLayout = null;
    target.mNameEditText = null;
    target.mPatronymicTextView = null;
    target.mPatronymicLayout = null;
    target.mPatronymicEditText = null;
    target.mNicknameTextView = null;
    target.mNicknameLayout = null;
    target.mNicknameEditText = null;
    target.mBirthdayTextView = null;
    target.mBirthdayLayout = null;
    target.mBirthdayEditText = null;
    target.mCountryTextView = null;
    target.mCountryLayout = null;
    target.mCountryEditText = null;
    target.mCityTextView = null;
    target.mCityLayout = null;
    target.mCityEditText = null;
    target.mPhoneTitleTextView = null;
    target.mPhoneTextView = null;
    target.mEmailTextView = null;
    target.mEmailLayout = null;
    target.mEmailEditText = null;
    target.mVkLinkTextView = null;
    target.mVkLinkLayout = null;
    target.mVkLinkEditText = null;
    target.mWappTextView = null;
    target.mWappLayout = null;
    target.mWappEditText = null;
    target.mUserPublicNameTypeRadioGroup = null;
    target.mChangePasswordButton = null;
    // This must list the same fields the constructor assigns. A field added there but left out
    // here keeps its view after unbind().
    target.mProgressBar = null;
  }
}
