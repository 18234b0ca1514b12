/*
 * Lets the Moxy library create a MainActivityPresenter for StartActivity and store it in
 * mMainActivityPresenter. The single field descriptor names that field. providePresenter builds a
 * new presenter, and bind casts it and assigns it to the activity.
 */
package ru.fenvotro.views.start_app;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class StartActivity$$PresentersBinder extends PresenterBinder<StartActivity> {

    @Override
    public List<PresenterField<StartActivity>> getPresenterFields() {
        List<PresenterField<StartActivity>> presenterFields = new ArrayList<>();
        presenterFields.add(new mMainActivityPresenterBinder());
        return presenterFields;
    }

    public class mMainActivityPresenterBinder extends PresenterField<StartActivity> {

        public mMainActivityPresenterBinder() {
            // The string must match the field name that bind writes. LOCAL with a null tag ties
            // the presenter to this activity instance.
            super("mMainActivityPresenter", PresenterType.LOCAL, null, MainActivityPresenter.class);
        }

        @Override
        public void bind(StartActivity target, MvpPresenter presenter) {
            target.mMainActivityPresenter = (MainActivityPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StartActivity target) {
            return new MainActivityPresenter();
        }
    }
}
