/*
 * Presenter for the artist finance screen that opens one of two dialogs on request: one links a
 * card and the other withdraws money. Each dialog is built from the artist bean and shown through
 * the caller's FragmentManager under a fixed tag. Only the card dialog is given the finance
 * fragment as its target, with request code 331, so it can pass a new card number back to that
 * fragment.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import android.support.v4.app.FragmentManager;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;

import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardDialogFragment;
import ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyDialog;

@InjectViewState
public class ArtistFinancePresenter extends BasePresenter<ArtistFinanceView> {

    private static final int LINK_CARD_DIALOG_ID = 331;

    private static final String WITHDRAW_MONEY_DIALOG_TAG = "withdraw_money_dialog_tag";
    private static final String LINK_CARD_DIALOG_TAG = "link_card_dialog_tag";

    public ArtistFinancePresenter() {

    }

    public void linkCard(UserArtistBean userArtistBean, FragmentManager fragmentManager,
            ArtistFinanceFragment targetFragment) {
        LinkCardDialogFragment linkCardDialogFragment =
                LinkCardDialogFragment.newInstance(userArtistBean);
        // LinkCardDialogFragment casts getTargetFragment to ArtistFinanceFragment after a
        // successful change, so the target passed here must be that fragment.
        linkCardDialogFragment.setTargetFragment(targetFragment, LINK_CARD_DIALOG_ID);
        // The tag lets the FragmentManager look this dialog up later by name.
        linkCardDialogFragment.show(fragmentManager, LINK_CARD_DIALOG_TAG);
    }

    public void withdrawMoney(UserArtistBean userArtistBean, FragmentManager fragmentManager) {
        WithdrawMoneyDialog withdrawMoneyDialog =
                WithdrawMoneyDialog.newInstance(userArtistBean);

        withdrawMoneyDialog.show(fragmentManager, WITHDRAW_MONEY_DIALOG_TAG);
    }

    @Override
    public void setResponse(String response, String request_id) {

    }

    @Override
    public void setFileResponse(File pathFile, String request_id) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showFailDialog(int message_id) {

    }
}
