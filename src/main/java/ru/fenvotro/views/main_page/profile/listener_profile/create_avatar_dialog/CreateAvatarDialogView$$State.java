/*
 * View state for the avatar dialog; the view declares no commands, so it adds nothing to
 * MvpViewState.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class CreateAvatarDialogView$$State extends MvpViewState<CreateAvatarDialogView> implements CreateAvatarDialogView {
}
