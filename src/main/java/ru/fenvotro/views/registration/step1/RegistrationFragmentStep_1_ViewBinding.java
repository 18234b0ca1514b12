/*
 * Finds fourteen widgets of a registration screen inside a root view and stores them in the
 * fragment's fields, then clears those same fields on unbind. The constructor runs on the UI
 * thread with a view hierarchy that must hold every listed id. Unbind may run only once;
 * afterwards the fragment's view fields are null.
 */
package ru.fenvotro.views.registration.step1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import ru.fenvotro.R;

public class RegistrationFragmentStep_1_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private RegistrationFragmentStep_1 target;

  @UiThread
  public RegistrationFragmentStep_1_ViewBinding(RegistrationFragmentStep_1 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view is
    // not of the given class, and the quoted field name appears in the message, so a layout that
    // drops or retypes a widget fails here rather than later with a null field.
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
    target.mConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'mConfirmPasswordLayout'", TextInputLayout.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPasswordEditText'", EditText.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", Button.class);
    target.mPhoneNumberText = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumberText'", IntlPhoneInput.class);
    target.mPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberLayout, "field 'mPhoneNumberLayout'", TextInputLayout.class);
    target.mSmsCodeText = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'mSmsCodeText'", EditText.class);
    target.mSuccessTick = Utils.findRequiredViewAsType(source, R.id.successTick, "field 'mSuccessTick'", ImageView.class);
    target.mSendSmsCode = Utils.findRequiredViewAsType(source, R.id.sendSMSCode, "field 'mSendSmsCode'", Button.class);
    target.mCheckSmsCode = Utils.findRequiredViewAsType(source, R.id.checkSMSCode, "field 'mCheckSmsCode'", Button.class);
    // Button extends TextView, so a Button placed at resend_sms_button also binds here, but the
    // field exposes only TextView methods.
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.timer_chronometer, "field 'mChronometer'", TextView.class);
    target.mResendSMSText = Utils.findRequiredViewAsType(source, R.id.resend_sms_text, "field 'mResendSMSText'", TextView.class);
    target.mResendSMSButton = Utils.findRequiredViewAsType(source, R.id.resend_sms_button, "field 'mResendSMSButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field before the views are nulled makes any
    // second unbind throw instead of running again; @CallSuper means overrides must call this.
    RegistrationFragmentStep_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A field added to the constructor must also be cleared here, or the fragment keeps that
    // widget after its view hierarchy is gone.
    target.mPasswordLayout = null;
    target.mPasswordEditText = null;
    target.mConfirmPasswordLayout = null;
    target.mConfirmPasswordEditText = null;
    target.mConfirmButton = null;
    target.mPhoneNumberText = null;
    target.mPhoneNumberLayout = null;
    target.mSmsCodeText = null;
    target.mSuccessTick = null;
    target.mSendSmsCode = null;
    target.mCheckSmsCode = null;
    target.mChronometer = null;
    target.mResendSMSText = null;
    target.mResendSMSButton = null;
  }
}
