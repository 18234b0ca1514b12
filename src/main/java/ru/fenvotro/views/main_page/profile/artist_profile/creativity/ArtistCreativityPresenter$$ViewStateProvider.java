/*
 * Supplies the view state for ArtistCreativityPresenter: each getViewState call returns a new
 * ArtistCreativityView$$State, which queues and replays view commands.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ArtistCreativityPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ArtistCreativityView$$State();
    }
}
