/*
 * Supplies Moxy with the presenter's view state: each getViewState call returns a new
 * MainPageActivityView$$State, through which presenter commands reach the activity.
 */
package ru.fenvotro.views.main_page;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

// Generated code from Moxy. Do not modify!
public class MainPageActivityPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    MainPageActivityView$$State viewState = new MainPageActivityView$$State();
    return viewState;
  }
}
