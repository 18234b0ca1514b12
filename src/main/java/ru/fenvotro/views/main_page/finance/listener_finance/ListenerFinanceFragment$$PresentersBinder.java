/*
 * Supplies Moxy with ListenerFinanceFragment's presenter field: the descriptor names the field and
 * its class, providePresenter builds a ListenerFinancePresenter, and bind assigns it.
 */
package ru.fenvotro.views.main_page.finance.listener_finance;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds mPresenter. The LOCAL type ties one presenter instance to this fragment, and
 * providePresenter creates it as a new ListenerFinancePresenter.
 */
public class ListenerFinanceFragment$$PresentersBinder extends PresenterBinder<ListenerFinanceFragment> {
    public class mPresenterBinder extends PresenterField<ListenerFinanceFragment> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, ListenerFinancePresenter.class);
        }

        @Override
        public void bind(ListenerFinanceFragment target, MvpPresenter presenter) {
            // The fragment's mPresenter is written directly, so it has to be visible within the
            // package; the cast relies on the ListenerFinancePresenter.class given to the
            // constructor.
            target.mPresenter = (ListenerFinancePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ListenerFinanceFragment target) {
            return new ListenerFinancePresenter();
        }
    }

    @Override
    public List<PresenterField<ListenerFinanceFragment>> getPresenterFields() {
        List<PresenterField<ListenerFinanceFragment>> presenters = new ArrayList<>();
        // A fresh single-entry list is built on every call.
        presenters.add(new mPresenterBinder());
        return presenters;
    }
}
