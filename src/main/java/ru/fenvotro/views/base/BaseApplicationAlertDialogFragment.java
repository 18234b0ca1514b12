/*
 * Builds a titled one-button AlertDialog from its arguments and forwards each fragment lifecycle
 * call to a lazily made MvpDelegate, which attaches and detaches the dialog as a Moxy view. The
 * mIsStateSaved flag links onSaveInstanceState with onDestroy. Presenters survive re-creation and
 * are destroyed only when the activity finishes or when this dialog or an ancestor fragment is
 * being removed.
 */
package ru.fenvotro.views.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.arellomobile.mvp.MvpDelegate;

/**
 * Base for this app's dialogs: a support DialogFragment whose @InjectPresenter fields are bound by
 * Moxy, as in MvpAppCompatFragment. newDialog gives a plain message dialog with one button.
 */
public class BaseApplicationAlertDialogFragment extends DialogFragment {

    private static final String TITLE_EXTRA = "title";
    private static final String MESSAGE_EXTRA = "message";
    private static final String OK_EXTRA = "ok";

    /**
     * True from onSaveInstanceState until the next onStart or onResume; onDestroy reads it and
     * clears it.
     */
    private boolean mIsStateSaved;

    private MvpDelegate<? extends BaseApplicationAlertDialogFragment> mMvpDelegate;

    /**
     * The texts travel in the arguments, so the dialog survives re-creation. The button only
     * closes it.
     */
    public static BaseApplicationAlertDialogFragment newDialog(String title, String message, String ok) {
        Bundle args = new Bundle();
        args.putString(TITLE_EXTRA, title);
        args.putString(MESSAGE_EXTRA, message);
        args.putString(OK_EXTRA, ok);
        BaseApplicationAlertDialogFragment dialog = new BaseApplicationAlertDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the three texts from getArguments, so the dialog must be made through newDialog
        // for them to be set.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE_EXTRA))
                .setMessage(getArguments().getString(MESSAGE_EXTRA))
                .setPositiveButton(getArguments().getString(OK_EXTRA), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsStateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        // The view is detached right after its state is saved and attached again in onStart or
        // onResume.
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finishing activity will not come back, so the presenters go regardless of the other
        // checks.
        if (getActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }
        // A saved state means the dialog will be restored, so the presenters are kept.
        if (mIsStateSaved) {
            mIsStateSaved = false;
            return;
        }
        boolean isParentRemoving = false;
        // Climbs the parent chain and stops at the first parent being removed. For a dialog in
        // fragment A inside fragment B, where only B is removing, the second step sets the flag.
        for (Fragment parent = getParentFragment(); parent != null && !isParentRemoving;
             parent = parent.getParentFragment()) {
            isParentRemoving = parent.isRemoving();
        }
        if (isRemoving() || isParentRemoving) {
            getMvpDelegate().onDestroy();
        }
    }

    /**
     * Made on first call, normally from onCreate, and the same delegate then serves every later
     * lifecycle call.
     */
    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }
        return mMvpDelegate;
    }
}
