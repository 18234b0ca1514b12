/*
 * Looks up each view of the listener profile screen inside a given root view and stores it in the
 * matching field of a ListenerProfileFragment, then clears those fields again in unbind. The
 * constructor expects the layout to be inflated already and runs on the UI thread. Every lookup is
 * required, so a missing id or a view of another type makes the lookup throw. unbind drops its
 * reference to the fragment first, so a second call fails with IllegalStateException instead of
 * clearing the fields again.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class ListenerProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which marks the binding as
   * cleared.
   */
  private ListenerProfileFragment target;

  @UiThread
  public ListenerProfileFragment_ViewBinding(ListenerProfileFragment target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with the type the view is cast to; the quoted string only
    // names the field in the error raised when the view is absent or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatarImageView'", ImageView.class);
    target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberTextView'", TextView.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_address_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'mEmailEditText'", EditText.class);
    target.mCountryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'mCountryLayout'", TextInputLayout.class);
    target.mCountryTextView = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountryTextView'", AutoCompleteTextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'mCityLayout'", TextInputLayout.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTextView'", AutoCompleteTextView.class);
    target.mFAB = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFAB'", FloatingActionButton.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mChangePasswordButton = Utils.findRequiredViewAsType(source, R.id.change_password_button, "field 'mChangePasswordButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenerProfileFragment target = this.target;
    // The target is copied to a local and the field is nulled before the views are cleared, so
    // this check rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view stops the fragment from holding references into a view hierarchy
    // that is no longer shown.
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mUserAvatarImageView = null;
    target.mPhoneNumberTextView = null;
    target.mEmailLayout = null;
    target.mEmailEditText = null;
    target.mCountryLayout = null;
    target.mCountryTextView = null;
    target.mCityLayout = null;
    target.mCityTextView = null;
    target.mFAB = null;
    target.mProgressBar = null;
    target.mChangePasswordButton = null;
  }
}
