package ru.fenvotro.views.main_page.choose_donate_amount;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.math.BigDecimal;

import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;

/**
 * Dialog where the donor enters the sum for an artist. The chosen sum goes to the host activity,
 * which must implement ChooseAmountDialogCallback.
 */
public class ChooseDonateAmountDialogFragment extends DialogFragment {

    private static final String RECIPIENT_ID_EXTRA = "recipient_id_extra";
    private static final String USER_BEAN_EXTRA = "donor_user_bean_extra";

    private String mRecipientId;
    private EditText mAmount;
    private TextInputLayout mAmountLayout;

    /**
     * Receives the recipient id this dialog was opened for and the entered sum.
     */
    public interface ChooseAmountDialogCallback {
        void onChosenSum(String userReceiveId, BigDecimal sum);
    }

    /**
     * Create the dialog through this factory, because onCreate reads the recipient id from the
     * arguments bundle set here.
     */
    public static ChooseDonateAmountDialogFragment newInstance(String recipientId, UserBean userBean) {
        Bundle args = new Bundle();
        args.putString(RECIPIENT_ID_EXTRA, recipientId);
        args.putParcelable(USER_BEAN_EXTRA, userBean);
        ChooseDonateAmountDialogFragment fragment = new ChooseDonateAmountDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecipientId = getArguments().getString(RECIPIENT_ID_EXTRA);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.choose_donate_amount_dialog, null);
        mAmountLayout = view.findViewById(R.id.amount_layout);
        mAmount = view.findViewById(R.id.amount);
        Button donateButton = view.findViewById(R.id.donate_amount_button);
        donateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(mAmount.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or malformed input counts as an invalid amount
                    amount = BigDecimal.ZERO;
                }
                // Only a sum above zero is passed on; otherwise the dialog stays open with the
                // field error.
                if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                    mAmountLayout.setErrorEnabled(true);
                    mAmountLayout.setError(getString(R.string.choose_donate_amount_invalid));
                    return;
                }
                ((ChooseAmountDialogCallback) getActivity()).onChosenSum(mRecipientId, amount);
                dismiss();
            }
        });
        builder.setTitle(R.string.choose_donate_amount_title);
        builder.setView(view);
        return builder.create();
    }
}
