/*
 * Supplies the state object for the listener step-one presenter, creating a new
 * RegistrationListenerFragmentViewStep_1$$State on each call.
 */
package ru.fenvotro.views.registration.listener_registration;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationListenerFragmentPresenterStep_1$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationListenerFragmentViewStep_1$$State();
    }

}
