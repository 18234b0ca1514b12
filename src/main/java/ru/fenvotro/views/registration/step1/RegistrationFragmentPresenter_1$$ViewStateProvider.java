/*
 * Supplies the presenter's view state by returning a new RegistrationFragmentView_1$$State, which
 * carries view commands from the presenter to the attached view.
 */
package ru.fenvotro.views.registration.step1;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationFragmentPresenter_1$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new RegistrationFragmentView_1$$State();
  }
}
