/*
 * Lets Moxy create and bind PerformanceFragment's presenter: getPresenterFields returns one
 * PresenterField for the mPresenter field, declared LOCAL, with no tag, of class
 * PerformancePresenter. When the library needs an instance it calls providePresenter, which builds
 * a new PerformancePresenter, and bind then writes that instance into target.mPresenter; the field
 * is package-private so this assignment compiles.
 */
package ru.fenvotro.views.main_page.perfomance;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PerformanceFragment$$PresentersBinder extends PresenterBinder<PerformanceFragment> {
    public class mPresenterBinder extends PresenterField<PerformanceFragment> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, PerformancePresenter.class);
        }

        @Override
        public void bind(PerformanceFragment target, MvpPresenter presenter) {
            // The cast holds because this field is declared for PerformancePresenter only.
            target.mPresenter = (PerformancePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PerformanceFragment target) {
            return new PerformancePresenter();
        }
    }

    @Override
    public List<PresenterField<PerformanceFragment>> getPresenterFields() {
        List<PresenterField<PerformanceFragment>> presenters = new ArrayList<>();
        presenters.add(new mPresenterBinder());
        return presenters;
    }
}
