package ru.fenvotro.views.registration.step2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationFragmentPresenter_2$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // The view declares no commands, so the state only keeps the list of attached views.
    return new RegistrationFragmentView_2$$State();
  }
}
