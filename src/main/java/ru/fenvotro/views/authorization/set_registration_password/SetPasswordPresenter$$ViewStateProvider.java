/*
 * Supplies the set-password presenter's view-state: each call returns a fresh
 * SetPasswordView$$State that records commands for its views.
 */
package ru.fenvotro.views.authorization.set_registration_password;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SetPasswordPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SetPasswordView$$State();
  }
}
