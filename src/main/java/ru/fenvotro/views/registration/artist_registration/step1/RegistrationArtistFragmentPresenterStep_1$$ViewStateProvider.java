/*
 * Gives the Moxy library a new RegistrationArtistFragmentViewStep_1$$State whenever the first
 * artist registration step's presenter needs its view state.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationArtistFragmentPresenterStep_1$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationArtistFragmentViewStep_1$$State();
    }
}
