/*
 * Lets Moxy find and fill ArtistFinanceFragment's presenter: getPresenterFields lists one field
 * descriptor, whose providePresenter makes the instance and whose bind stores it in the fragment.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds mPresenter. The LOCAL type ties one presenter instance to this fragment, and
 * providePresenter creates it as a new ArtistFinancePresenter.
 */
public class ArtistFinanceFragment$$PresentersBinder extends PresenterBinder<ArtistFinanceFragment> {
    public class mPresenterBinder extends PresenterField<ArtistFinanceFragment> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, ArtistFinancePresenter.class);
        }

        @Override
        public void bind(ArtistFinanceFragment target, MvpPresenter presenter) {
            // mPresenter must not be private, because this binder writes it directly from the same
            // package; the cast matches the presenter class named in the descriptor.
            target.mPresenter = (ArtistFinancePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ArtistFinanceFragment target) {
            return new ArtistFinancePresenter();
        }
    }

    @Override
    public List<PresenterField<ArtistFinanceFragment>> getPresenterFields() {
        List<PresenterField<ArtistFinanceFragment>> presenters = new ArrayList<>();
        // Each call returns a new list holding a new descriptor.
        presenters.add(new mPresenterBinder());
        return presenters;
    }
}
