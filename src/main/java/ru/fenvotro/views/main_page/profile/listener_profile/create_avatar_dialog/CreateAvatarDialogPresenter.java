/*
 * Presenter for the avatar-source dialog. Each BasePresenter callback is left empty, so it keeps
 * no state and sends nothing to its view; @InjectViewState makes the library supply its view
 * state.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;

import ru.fenvotro.presenters.BasePresenter;

@InjectViewState
public class CreateAvatarDialogPresenter extends BasePresenter<CreateAvatarDialogView> {
    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showFailDialog(int errorMessageID) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void setResponse(String response, String requestCode) {

    }

    @Override
    public void setFileResponse(File response, String requestCode) {

    }
}
