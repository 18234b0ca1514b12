/*
 * Holds no commands, because RegistrationFragmentView_2 declares no methods to replay.
 */
package ru.fenvotro.views.registration.step2;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationFragmentView_2$$State extends MvpViewState<RegistrationFragmentView_2> implements RegistrationFragmentView_2 {
}
