/*
 * Hands the MVP framework a new ListenerProfileView$$State on every request for
 * ListenerProfilePresenter's view state.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ListenerProfilePresenter$$ViewStateProvider extends ViewStateProvider {


  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ListenerProfileView$$State();
  }
}
