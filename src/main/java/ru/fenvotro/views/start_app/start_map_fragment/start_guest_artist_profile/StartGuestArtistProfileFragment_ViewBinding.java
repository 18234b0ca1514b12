/*
 * ButterKnife binding that finds the fragment's twelve views in the inflated layout, stores them
 * in its fields and clears them on unbind. The constructor runs when ButterKnife.bind is called
 * from onCreateView. Each lookup throws if its id is absent or the view has a different type.
 * unbind may be called only once for each binding.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class StartGuestArtistProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private StartGuestArtistProfileFragment target;

    @UiThread
    public StartGuestArtistProfileFragment_ViewBinding(StartGuestArtistProfileFragment target,
            View source) {
        this.target = target;

        // If the view is missing, the quoted field description goes into the exception message and
        // names the field that failed.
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
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mDonateButton = Utils.findRequiredViewAsType(source, R.id.donate_button, "field 'mDonateButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartGuestArtistProfileFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be freed while the fragment lives on, so the
        // fragment must not use these views after unbinding.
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
        target.mProgressBar = null;
        target.mDonateButton = null;
    }
}
