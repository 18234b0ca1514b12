/*
 * Tells the MVP library how to fill FeedbackFragment's presenter field. getPresenterFields hands
 * over one field descriptor, which the library uses to create a FeedbackPresenter through
 * providePresenter and then store it in the fragment through bind.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment$$PresentersBinder extends PresenterBinder<FeedbackFragment> {

    @Override
    public List<PresenterField<FeedbackFragment>> getPresenterFields() {

        List<PresenterField<FeedbackFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mPresenterBinder());
        return presenters;
    }

    public class mPresenterBinder extends PresenterField<FeedbackFragment> {

        public mPresenterBinder() {

            // Local presenter with no tag, identified by field name, type and presenter class; the
            // class must match the cast in bind.
            super("mPresenter", PresenterType.LOCAL, null, FeedbackPresenter.class);
        }

        @Override
        public void bind(FeedbackFragment target, MvpPresenter presenter) {

            target.mPresenter = (FeedbackPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FeedbackFragment delegated) {

            return new FeedbackPresenter();
        }
    }
}
