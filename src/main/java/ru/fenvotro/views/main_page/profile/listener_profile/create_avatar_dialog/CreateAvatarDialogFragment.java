/*
 * Shows a dialog that lets the user choose where a new avatar comes from, gallery or camera. The
 * choice goes back to the target fragment by calling its onActivityResult directly with a request
 * code and RESULT_OK. The dialog does no image work itself: the library binds its presenter, and
 * PermissionsUtils is injected in onCreate.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment;

public class CreateAvatarDialogFragment extends BaseApplicationAlertDialogFragment implements CreateAvatarDialogView {
    @InjectPresenter
    CreateAvatarDialogPresenter mPresenter;

    @Inject
    PermissionsUtils mPermissionsUtils;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout is inflated with a null parent because the AlertDialog supplies the container
        // through setView.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.create_avatar_dialog_fragment, null);
        // The chosen avatar source is reported to the target fragment as a result code (301 gallery, 302 camera)
        dialogView.findViewById(R.id.gallery).setOnClickListener(v -> {
            // The intent is null, so the receiver must act on the request code alone.
            getTargetFragment().onActivityResult(ListenerProfileFragment.CHOICE_IMAGE_DIALOG_RESULT, Activity.RESULT_OK, null);
            // The dialog is dismissed right after the callback. getTargetFragment must be non-null
            // by the time of a click, or the call throws NullPointerException.
            this.dismiss();
        });
        dialogView.findViewById(R.id.camera).setOnClickListener(v -> {
            getTargetFragment().onActivityResult(ListenerProfileFragment.CREATE_PHOTO_DIALOG_RESULT, Activity.RESULT_OK, null);
            this.dismiss();
        });

        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, after super.onCreate. DialogFragment calls onCreate before
        // onCreateDialog, so mPermissionsUtils is already set when the dialog is built.
        MusicBoomApplication.getComponent(getContext()).inject(this);
    }
}
