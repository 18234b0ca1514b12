/*
 * View contract for the avatar dialog, declaring no commands beyond MvpView.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog;

import com.arellomobile.mvp.MvpView;

public interface CreateAvatarDialogView extends MvpView {
}
