/*
 * Connects an AuthorizationFragment's view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up twelve views under source by resource id and assigns
 * each, cast to its field's type, to the fragment. unbind sets all twelve back to null and clears
 * the stored target, so one binding can be unbound only once.
 */
package ru.fenvotro.views.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import ru.fenvotro.R;

public class AuthorizationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private AuthorizationFragment target;

    /**
     * Must run on the UI thread, with source as the root of the inflated layout.
     * findRequiredViewAsType throws if an id is absent or the view has another type, and the
     * quoted field name appears in that error.
     */
    @UiThread
    public AuthorizationFragment_ViewBinding(AuthorizationFragment target, View source) {
        this.target = target;

        target.mLogin = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'mLogin'", IntlPhoneInput.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        target.mLoginInputLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginInputLayout'", TextInputLayout.class);
        target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordInputLayout'", TextInputLayout.class);
        target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.log_in_button, "field 'mLoginButton'", Button.class);
        target.mGoogleLogin = Utils.findRequiredViewAsType(source, R.id.sign_in_google, "field 'mGoogleLogin'", ImageView.class);
        target.mVkLogin = Utils.findRequiredViewAsType(source, R.id.sign_in_vk, "field 'mVkLogin'", ImageView.class);
        target.mFbLogin = Utils.findRequiredViewAsType(source, R.id.sing_in_fb, "field 'mFbLogin'", ImageView.class);
        // mFbLogin is an ImageView, while mFacebookLoginButton holds the LoginButton itself; the
        // two are bound separately.
        target.mFacebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_original, "field 'mFacebookLoginButton'", LoginButton.class);
        target.mQrCodeScan = Utils.findRequiredViewAsType(source, R.id.qr_code_scan, "field 'mQrCodeScan'", ImageView.class);
        target.mRegistrationButton = Utils.findRequiredViewAsType(source, R.id.registration, "field 'mRegistrationButton'", Button.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be cleared before the views are released while the
        // fragment is still reachable.
        AuthorizationFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.mLogin = null;
        target.mPassword = null;
        target.mLoginInputLayout = null;
        target.mPasswordInputLayout = null;
        target.mLoginButton = null;
        target.mGoogleLogin = null;
        target.mVkLogin = null;
        target.mFbLogin = null;
        target.mFacebookLoginButton = null;
        target.mQrCodeScan = null;
        target.mRegistrationButton = null;
        target.mProgressBar = null;
    }
}
