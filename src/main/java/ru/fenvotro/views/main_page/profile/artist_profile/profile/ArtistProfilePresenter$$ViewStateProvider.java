package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives the presenter a fresh ArtistProfileView$$State, which records commands so they can be
 * replayed to views that attach later.
 */
public class ArtistProfilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ArtistProfileView$$State();
    }
}
