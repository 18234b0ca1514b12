/*
 * Supplies the presenter with a state object for the second registration step's view. Each call
 * creates a new instance, so presenters never share one.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationArtistFragmentPresenterStep_2$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        RegistrationArtistFragmentViewStep_2$$State registrationArtistFragmentViewstep_2 = new RegistrationArtistFragmentViewStep_2$$State();
        return registrationArtistFragmentViewstep_2;
    }
}
