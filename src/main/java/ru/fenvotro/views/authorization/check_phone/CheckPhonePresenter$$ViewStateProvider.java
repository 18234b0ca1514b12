/*
 * Supplies the presenter's view-state: each call returns a fresh CheckPhoneFragmentView$$State
 * that records commands for its views.
 */
package ru.fenvotro.views.authorization.check_phone;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CheckPhonePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CheckPhoneFragmentView$$State();
  }
}
