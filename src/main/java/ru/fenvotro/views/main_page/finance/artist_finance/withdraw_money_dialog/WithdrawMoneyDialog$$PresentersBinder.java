/*
 * Tells Moxy how to create and attach the presenter of WithdrawMoneyDialog. getPresenterFields
 * returns a one-element list whose field describes the mPresenter slot, builds a new
 * WithdrawMoneyPresenter on request, and writes it into the dialog.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WithdrawMoneyDialog$$PresentersBinder extends PresenterBinder<WithdrawMoneyDialog> {

    @Override
    public List<PresenterField<WithdrawMoneyDialog>> getPresenterFields() {
        List<PresenterField<WithdrawMoneyDialog>> presenters = new ArrayList<>(1);

        PresenterField<WithdrawMoneyDialog> presenterField;

        presenterField = new mPresenterBinder();

        presenters.add(presenterField);

        return presenters;
    }

    public class mPresenterBinder extends PresenterField<WithdrawMoneyDialog> {
        public mPresenterBinder() {
            // The name must match the field assigned in bind; PresenterType.LOCAL scopes the
            // presenter to this dialog rather than making it global.
            super("mPresenter", PresenterType.LOCAL, null, WithdrawMoneyPresenter.class);
        }

        @Override
        public void bind(WithdrawMoneyDialog target, MvpPresenter presenter) {
            // Writes straight to the field, so mPresenter must stay non-private and in this
            // package.
            target.mPresenter = (WithdrawMoneyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WithdrawMoneyDialog delegated) {
            return new WithdrawMoneyPresenter();
        }
    }
}
