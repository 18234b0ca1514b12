/*
 * ButterKnife binding that looks up the fragment's nine views in an inflated layout and assigns
 * them to its @BindView fields. The constructor performs the lookups immediately. unbind clears
 * the same fields and can run only once per binding.
 */
package ru.fenvotro.views.registration.listener_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class RegistrationListenerFragmentStep_1_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which also marks the binding as already cleared.
   */
  private RegistrationListenerFragmentStep_1 target;

  @UiThread
  public RegistrationListenerFragmentStep_1_ViewBinding(RegistrationListenerFragmentStep_1 target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent or the view has a different type; the
    // quoted field name appears in that exception's message.
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailEditText'", EditText.class);
    target.mCountryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'mCountryLayout'", TextInputLayout.class);
    target.mCountryText = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountryText'", AutoCompleteTextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'mCityLayout'", TextInputLayout.class);
    target.mCityText = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityText'", AutoCompleteTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCheckedPersonalData = Utils.findRequiredViewAsType(source, R.id.personalDataAgreement, "field 'mCheckedPersonalData'", CheckedTextView.class);
    target.mEndRegistration = Utils.findRequiredViewAsType(source, R.id.end_registration_button, "field 'mEndRegistration'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationListenerFragmentStep_1 target = this.target;
    // A second unbind call reaches this check and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the view hierarchy; any later use of them by the
    // fragment would meet null.
    target.mEmailLayout = null;
    target.mEmailEditText = null;
    target.mCountryLayout = null;
    target.mCountryText = null;
    target.mCityLayout = null;
    target.mCityText = null;
    target.mProgressBar = null;
    target.mCheckedPersonalData = null;
    target.mEndRegistration = null;
  }
}
