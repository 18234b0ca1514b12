/*
 * Gives the Moxy library a new CreateAvatarDialogView$$State each time the avatar dialog presenter
 * needs a view state to stand between it and its views.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CreateAvatarDialogPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreateAvatarDialogView$$State();
    }
}
