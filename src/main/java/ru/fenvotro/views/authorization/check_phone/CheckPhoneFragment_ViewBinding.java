/*
 * Wires CheckPhoneFragment's eleven widget fields to views in a layout and later releases them,
 * under ButterKnife's Unbinder contract. The constructor looks up each view by id in source and
 * assigns it to the fragment. unbind nulls the same fields so the fragment no longer holds views
 * that are gone. Construction must come first, and unbind may run only once.
 */
package ru.fenvotro.views.authorization.check_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import ru.fenvotro.R;

public class CheckPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, so it also serves as the
     * already-cleared flag.
     */
    private CheckPhoneFragment target;

    @UiThread
    public CheckPhoneFragment_ViewBinding(CheckPhoneFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes the library throw,
        // and the quoted field name goes into that error message. The layout therefore needs all
        // eleven ids.
        target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", Button.class);
        target.mPhoneNumberText = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumberText'", IntlPhoneInput.class);
        target.mPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberLayout, "field 'mPhoneNumberLayout'", TextInputLayout.class);
        target.mSmsCodeText = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'mSmsCodeText'", EditText.class);
        target.mSuccessTick = Utils.findRequiredViewAsType(source, R.id.successTick, "field 'mSuccessTick'", ImageView.class);
        target.mSendSmsCode = Utils.findRequiredViewAsType(source, R.id.sendSMSCode, "field 'mSendSmsCode'", Button.class);
        target.mCheckSmsCode = Utils.findRequiredViewAsType(source, R.id.checkSMSCode, "field 'mCheckSmsCode'", Button.class);
        // mChronometer is bound as a plain TextView, so the view at that id only needs to be a
        // TextView or a subclass of it.
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.timer_chronometer, "field 'mChronometer'", TextView.class);
        target.mResendSMSText = Utils.findRequiredViewAsType(source, R.id.resend_sms_text, "field 'mResendSMSText'", TextView.class);
        target.mResendSMSButton = Utils.findRequiredViewAsType(source, R.id.resend_sms_button, "field 'mResendSMSButton'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPhoneFragment target = this.target;
        // A second unbind throws rather than passing silently. target is cleared before the
        // fields, so every later call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.mProgressBar = null;
    }
}
