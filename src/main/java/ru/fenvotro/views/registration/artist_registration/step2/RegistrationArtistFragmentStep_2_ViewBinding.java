/*
 * Connects the fragment's fourteen view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id and assigns it to its field. unbind clears the stored
 * target first, then sets every one of those fields to null.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class RegistrationArtistFragmentStep_2_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active. unbind sets it to null to mark them as cleared.
   */
  private RegistrationArtistFragmentStep_2 target;

  /**
   * Must run on the main thread, because it reads views from the hierarchy.
   */
  @UiThread
  public RegistrationArtistFragmentStep_2_ViewBinding(RegistrationArtistFragmentStep_2 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the inflated layout or the view has
    // another type. The quoted field name appears in that error, which makes a layout mismatch
    // easy to trace.
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailEditText'", EditText.class);
    target.mVK_ImageButton = Utils.findRequiredViewAsType(source, R.id.address_vk_button, "field 'mVK_ImageButton'", AppCompatImageView.class);
    target.mFB_ImageButton = Utils.findRequiredViewAsType(source, R.id.address_fb_button, "field 'mFB_ImageButton'", AppCompatImageView.class);
    target.mWapp_ImageButton = Utils.findRequiredViewAsType(source, R.id.address_whats_app_button, "field 'mWapp_ImageButton'", AppCompatImageView.class);
    target.mTlg_ImageButton = Utils.findRequiredViewAsType(source, R.id.address_tlg_button, "field 'mTlg_ImageButton'", AppCompatImageView.class);
    target.mSocialNetworkValue = Utils.findRequiredViewAsType(source, R.id.social_net_value, "field 'mSocialNetworkValue'", EditText.class);
    target.mSocialNetworkAddValueButton = Utils.findRequiredViewAsType(source, R.id.set_address_value_button, "field 'mSocialNetworkAddValueButton'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mAgreementOfPersonalDataView = Utils.findRequiredViewAsType(source, R.id.personalDataAgreement, "field 'mAgreementOfPersonalDataView'", CheckedTextView.class);
    target.mArtistContractView = Utils.findRequiredViewAsType(source, R.id.musicianContract, "field 'mArtistContractView'", CheckedTextView.class);
    target.mInviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'mInviteLayout'", TextInputLayout.class);
    target.mInviteEditText = Utils.findRequiredViewAsType(source, R.id.invite, "field 'mInviteEditText'", EditText.class);
    target.mEndRegistrationButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mEndRegistrationButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationArtistFragmentStep_2 target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are set to null, so a repeated call fails at the
    // check above.
    this.target = null;

    // After this the fragment no longer holds the old views. Any handler that touches these fields
    // after unbind would get null.
    target.mEmailLayout = null;
    target.mEmailEditText = null;
    target.mVK_ImageButton = null;
    target.mFB_ImageButton = null;
    target.mWapp_ImageButton = null;
    target.mTlg_ImageButton = null;
    target.mSocialNetworkValue = null;
    target.mSocialNetworkAddValueButton = null;
    target.mProgressBar = null;
    target.mAgreementOfPersonalDataView = null;
    target.mArtistContractView = null;
    target.mInviteLayout = null;
    target.mInviteEditText = null;
    target.mEndRegistrationButton = null;
  }
}
