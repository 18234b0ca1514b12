/*
 * Supplies the presenter's view state: getViewState returns a new
 * StartGuestArtistProfileView$$State, through which the presenter's getViewState() calls reach the
 * fragment.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class StartGuestArtistProfilePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StartGuestArtistProfileView$$State();
    }
}
