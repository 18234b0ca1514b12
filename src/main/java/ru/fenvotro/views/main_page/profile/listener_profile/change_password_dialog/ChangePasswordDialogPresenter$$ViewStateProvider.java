/*
 * Gives Moxy the view-state object for ChangePasswordDialogPresenter, a new
 * ChangePasswordDialogView$$State each time it is asked.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ChangePasswordDialogPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangePasswordDialogView$$State();
    }
}
