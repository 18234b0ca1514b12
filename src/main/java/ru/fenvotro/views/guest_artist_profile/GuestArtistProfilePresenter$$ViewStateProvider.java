/*
 * Gives Moxy a new GuestArtistProfileView$$State for the presenter; the presenter's getViewState
 * calls go through that state.
 */
package ru.fenvotro.views.guest_artist_profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class GuestArtistProfilePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GuestArtistProfileView$$State();
    }
}
