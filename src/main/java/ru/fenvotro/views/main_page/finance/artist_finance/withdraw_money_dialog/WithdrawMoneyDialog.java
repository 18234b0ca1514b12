/*
 * Shows a dialog where the user enters an amount to withdraw and passes it to
 * WithdrawMoneyPresenter, which validates it, sends the request and answers through the
 * WithdrawMoneyView methods. The bean travels in the fragment arguments and is read back in
 * onCreate, where NetworkUtils is also injected, so both exist before onCreateDialog wires the
 * listeners. The amount is checked when the field loses focus and again when the button is
 * pressed. Errors show on the amount layout or as a separate dialog; success opens a confirmation
 * dialog and closes this one.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.arellomobile.mvp.presenter.InjectPresenter;

import java.math.BigDecimal;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;

public class WithdrawMoneyDialog extends BaseApplicationAlertDialogFragment implements WithdrawMoneyView {

    public static final String USER_ARTIST_BEAN_EXTRA = "user_listener_bean_extra";
    private static final String ERROR_OPERATION = "error_operation";
    private static final String SUCCESS_OPERATION = "success_operation";

    @InjectPresenter
    WithdrawMoneyPresenter mPresenter;

    @Inject
    NetworkUtils mNetworkUtils;

    private EditText mAmount;
    private TextInputLayout mAmountLayout;
    private Button mWithdrawButton;
    private UserArtistBean mArtistBean;

    /**
     * Stores the bean in the arguments bundle rather than in a field, since Android restores
     * arguments when it recreates the fragment.
     */
    public static WithdrawMoneyDialog newInstance(UserArtistBean userArtistBean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_ARTIST_BEAN_EXTRA, userArtistBean);
        WithdrawMoneyDialog fragment = new WithdrawMoneyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any click, because the button handler passes mNetworkUtils to
        // the presenter.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        mArtistBean = getArguments().getParcelable(USER_ARTIST_BEAN_EXTRA);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.withdraw_money_dialog, null);
        mAmountLayout = view.findViewById(R.id.amount_layout);
        mAmount = view.findViewById(R.id.amount);
        mAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs on focus loss; regaining focus hides any earlier error until the
                // next check.
                if (!v.hasFocus()) {
                    BigDecimal amount;
                    try {
                        amount = new BigDecimal(mAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        // empty or malformed input counts as an invalid amount
                        amount = BigDecimal.ZERO;
                    }
                    // Unparseable text becomes zero, so it fails the presenter's minimum and shows
                    // the field error; for example "abc" gives 0.
                    mPresenter.checkWithdrawAmount(amount);
                } else {
                    mAmountLayout.setErrorEnabled(false);
                }
            }
        });

        mWithdrawButton = view.findViewById(R.id.withdraw_button);
        mWithdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw text; the presenter parses and validates it again, so pressing the
                // button without leaving the field is still checked.
                mPresenter.withdrawMoney(getContext(), mAmount.getText().toString(), mArtistBean, mNetworkUtils);
            }
        });
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void showFailDialog(int messageId) {
        // messageId is resolved with getString, so it must be a string resource id.
        BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.request_fail_message),
                getString(messageId),
                getString(R.string.string_OK)
        ).show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void showAmountLayoutException(int stringExceptionId) {
        mAmountLayout.setErrorEnabled(true);
        mAmountLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void onSuccessWithdrawOperation() {
        // The success dialog goes to the activity's fragment manager, so it stays on screen after
        // this dialog is dismissed.
        BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.avatar_success_uploaded_title),
                getString(R.string.withdraw_operation_success_text),
                getString(R.string.string_OK)
        ).show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);
        this.dismiss();
    }

}
