/*
 * Fills each of the fragment's view fields by finding its id in the inflated root view and casting
 * it to the declared type, and clears them all again in unbind. ButterKnife.bind in onCreateView
 * leads here. A missing id or a view of the wrong type makes the constructor throw, and the error
 * names the field from the description string. unbind may succeed only once per binding.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class RegistrationArtistFragmentStep_1_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, and a null value tells later
   * unbind calls that clearing already happened.
   */
  private RegistrationArtistFragmentStep_1 target;

  @UiThread
  public RegistrationArtistFragmentStep_1_ViewBinding(RegistrationArtistFragmentStep_1 target,
      View source) {
    this.target = target;

    // The third argument only names the field in the exception text when the lookup fails. The id
    // and class must match the layout.
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", TextInputLayout.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameText'", EditText.class);
    target.mSurnameNameLayout = Utils.findRequiredViewAsType(source, R.id.surname_layout, "field 'mSurnameNameLayout'", TextInputLayout.class);
    target.mSurnameNameText = Utils.findRequiredViewAsType(source, R.id.surname, "field 'mSurnameNameText'", EditText.class);
    target.mNicknameLayout = Utils.findRequiredViewAsType(source, R.id.nickname_layout, "field 'mNicknameLayout'", TextInputLayout.class);
    target.mNicknameText = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameText'", EditText.class);
    target.mCountryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'mCountryLayout'", TextInputLayout.class);
    target.mCountryText = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountryText'", AutoCompleteTextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'mCityLayout'", TextInputLayout.class);
    target.mCityText = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityText'", AutoCompleteTextView.class);
    target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'mBirthdayLayout'", TextInputLayout.class);
    target.mBirthdayText = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthdayText'", EditText.class);
    // The radio group is looked up like the rest. Its individual buttons are never bound and are
    // compared by id in the fragment.
    target.mUserCreativityTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mUserCreativityTypeRadioGroup'", RadioGroup.class);
    target.mMusicalInstrumentLayout = Utils.findRequiredViewAsType(source, R.id.chooseMusicianInstrument_layout, "field 'mMusicalInstrumentLayout'", TextInputLayout.class);
    target.mMusicalInstrumentText = Utils.findRequiredViewAsType(source, R.id.chooseMusicianInstrument, "field 'mMusicalInstrumentText'", AutoCompleteTextView.class);
    target.mMusicalGenreLayout = Utils.findRequiredViewAsType(source, R.id.chooseGenre_layout, "field 'mMusicalGenreLayout'", TextInputLayout.class);
    target.mMusicalGenreText = Utils.findRequiredViewAsType(source, R.id.chooseGenre, "field 'mMusicalGenreText'", AutoCompleteTextView.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and the field nulled before clearing, so a second call throws
    // IllegalStateException instead of clearing again.
    RegistrationArtistFragmentStep_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be collected while the fragment object
    // itself lives on. Any later use of these fields before a new bind would hit null.
    target.mNameLayout = null;
    target.mNameText = null;
    target.mSurnameNameLayout = null;
    target.mSurnameNameText = null;
    target.mNicknameLayout = null;
    target.mNicknameText = null;
    target.mCountryLayout = null;
    target.mCountryText = null;
    target.mCityLayout = null;
    target.mCityText = null;
    target.mBirthdayLayout = null;
    target.mBirthdayText = null;
    target.mUserCreativityTypeRadioGroup = null;
    target.mMusicalInstrumentLayout = null;
    target.mMusicalInstrumentText = null;
    target.mMusicalGenreLayout = null;
    target.mMusicalGenreText = null;
    target.mConfirmButton = null;
  }
}
