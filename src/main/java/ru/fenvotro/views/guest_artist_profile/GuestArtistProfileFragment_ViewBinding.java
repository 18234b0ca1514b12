/*
 * ButterKnife binding for GuestArtistProfileFragment: the constructor looks up every @BindView id
 * inside the inflated view and stores each result in the matching fragment field, and unbind later
 * sets all those fields back to null. The target reference doubles as the bound state, so a
 * binding can be cleared only once.
 */
package ru.fenvotro.views.guest_artist_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class GuestArtistProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private GuestArtistProfileFragment target;

  /**
   * Marked for the main thread, as it touches views; the fragment creates it through
   * ButterKnife.bind in onCreateView.
   */
  @UiThread
  public GuestArtistProfileFragment_ViewBinding(GuestArtistProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error; a layout change that drops one of these ids
    // therefore fails at bind time, not later.
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatarImageView'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCreativityTitle = Utils.findRequiredViewAsType(source, R.id.creativity_title, "field 'mCreativityTitle'", TextView.class);
    target.mCreativity = Utils.findRequiredViewAsType(source, R.id.creativity, "field 'mCreativity'", TextView.class);
    target.mGenreTitle = Utils.findRequiredViewAsType(source, R.id.genre_title, "field 'mGenreTitle'", TextView.class);
    target.mGenre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'mGenre'", TextView.class);
    target.mMusicianInstrumentTitle = Utils.findRequiredViewAsType(source, R.id.musician_instrument_title, "field 'mMusicianInstrumentTitle'", TextView.class);
    target.mMusicianInstrument = Utils.findRequiredViewAsType(source, R.id.musician_instrument, "field 'mMusicianInstrument'", TextView.class);
    target.mOrderedMessage = Utils.findRequiredViewAsType(source, R.id.ordered_message, "field 'mOrderedMessage'", TextView.class);
    target.mPhoneNumberTitle = Utils.findRequiredViewAsType(source, R.id.phone_number_title, "field 'mPhoneNumberTitle'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mVkLinkTitle = Utils.findRequiredViewAsType(source, R.id.vk_link_title, "field 'mVkLinkTitle'", TextView.class);
    target.mVkLink = Utils.findRequiredViewAsType(source, R.id.vk_link, "field 'mVkLink'", TextView.class);
    target.mWappNumTitle = Utils.findRequiredViewAsType(source, R.id.wapp_num_title, "field 'mWappNumTitle'", TextView.class);
    target.mWappNum = Utils.findRequiredViewAsType(source, R.id.wapp_link, "field 'mWappNum'", TextView.class);
    target.mPhotoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'mPhotoPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPhotoLeft = Utils.findRequiredViewAsType(source, R.id.left_arrow_photo, "field 'mPhotoLeft'", ImageView.class);
    target.mPhotoRight = Utils.findRequiredViewAsType(source, R.id.right_arrow_photo, "field 'mPhotoRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestArtistProfileFragment target = this.target;
    // A second unbind throws instead of clearing again, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the reference also stops the binding from keeping the fragment alive.
    this.target = null;

    // After this, fragment code that touches these views, such as the photo arrow listeners or the
    // presenter callbacks, would meet null fields.
    target.mToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mUserAvatarImageView = null;
    target.mToolbar = null;
    target.mCreativityTitle = null;
    target.mCreativity = null;
    target.mGenreTitle = null;
    target.mGenre = null;
    target.mMusicianInstrumentTitle = null;
    target.mMusicianInstrument = null;
    target.mOrderedMessage = null;
    target.mPhoneNumberTitle = null;
    target.mPhoneNumber = null;
    target.mVkLinkTitle = null;
    target.mVkLink = null;
    target.mWappNumTitle = null;
    target.mWappNum = null;
    target.mPhotoPager = null;
    target.mProgressBar = null;
    target.mPhotoLeft = null;
    target.mPhotoRight = null;
  }
}
