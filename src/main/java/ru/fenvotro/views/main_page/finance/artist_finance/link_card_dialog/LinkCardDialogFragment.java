/*
 * A dialog where an artist enters a card number and submits it, while LinkCardPresenter does the
 * checks and the network call and this class shows what it reports. newInstance stores the artist
 * bean in the arguments, onCreate injects NetworkUtils and reads the bean back, and onCreateDialog
 * inflates the form and wires its listeners. Leaving the card field runs the length check,
 * focusing it hides the error, and the button asks the presenter to send the update. On success
 * the dialog shows a confirmation, passes the number to its target ArtistFinanceFragment and
 * closes.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.main_page.finance.artist_finance.ArtistFinanceFragment;

public class LinkCardDialogFragment extends BaseApplicationAlertDialogFragment
        implements LinkCardView {

    @InjectPresenter
    LinkCardPresenter mPresenter;

    @Inject
    NetworkUtils mNetworkUtils;

    private static final String USER_BEAN = "user_bean";

    private UserArtistBean mArtistBean;

    /**
     * Tags for the result dialogs, which are shown in the activity's fragment manager.
     */
    private static final String ERROR_OPERATION = "error_operation";
    private static final String SUCCESS_OPERATION = "success_operation";

    private TextInputLayout mCardNumberLayout;

    private EditText mCardNumber;

    private Button mLinkCardButton;

    /**
     * Putting the bean in the arguments Bundle lets the system rebuild the dialog with the same
     * bean after recreation.
     */
    public static LinkCardDialogFragment newInstance(UserArtistBean userArtistBean) {
        Bundle b = new Bundle();
        b.putParcelable(USER_BEAN, userArtistBean);

        LinkCardDialogFragment f = new LinkCardDialogFragment();
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the button can be pressed, because the click handler passes
        // mNetworkUtils to the presenter.
        MusicBoomApplication.getComponent(getContext())
                .inject(this);

        // Reads back the bean stored by newInstance; its session id is sent with each update.
        mArtistBean =
                getArguments().getParcelable(USER_BEAN);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent, because the AlertDialog places the view itself through setView.
        View view = getActivity()
                .getLayoutInflater()
                .inflate(R.layout.link_card_dialog, null);

        mCardNumberLayout = view.findViewById(R.id.card_number_layout);

        mCardNumber = view.findViewById(R.id.card_number);

        mCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus validates the current text; for example, 15 characters show the
                // invalid-number error under the field.
                if (!v.hasFocus()) {
                    mPresenter.checkCardNumber(mCardNumber.getText().toString());
                } else {
                    mCardNumberLayout.setErrorEnabled(false);
                }
            }
        });

        mLinkCardButton = view.findViewById(R.id.link_card_button);

        mLinkCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // updateCardNumber checks the connection first and then repeats the length check,
                // so a short number shows the field error and nothing is sent.
                mPresenter.updateCardNumber(getContext(), mCardNumber.getText().toString()
                        , mArtistBean, mNetworkUtils);
            }
        });

        builder.setView(view);

        return builder.create();
    }

    @Override
    public void showFailDialog(int message_id) {
        // Shown through the activity's fragment manager, so the message stays visible even after
        // this dialog is dismissed.
        newDialog(getString(R.string.request_fail_message), getString(message_id),
                getString(R.string.string_OK)).show(getActivity().getSupportFragmentManager()
                , ERROR_OPERATION);
    }

    @Override
    public void showCardNumberLayoutException(int message_id) {
        // onFocusChange turns the error off again when the field regains focus.
        mCardNumberLayout.setErrorEnabled(true);
        mCardNumberLayout.setError(getString(message_id));
    }

    @Override
    public void onSuccessCardChanged(String cardNumber) {
        // The order is confirmation, then the number pushed to the target fragment, then dismiss;
        // the target must be the ArtistFinanceFragment set in ArtistFinancePresenter.linkCard, or
        // the cast throws.
        newDialog(getString(R.string.avatar_success_uploaded_title),
                getString(R.string.change_card_number_success_text),
                getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);

        ((ArtistFinanceFragment) getTargetFragment()).setNewCardNumber(cardNumber);

        dismiss();
    }
}
