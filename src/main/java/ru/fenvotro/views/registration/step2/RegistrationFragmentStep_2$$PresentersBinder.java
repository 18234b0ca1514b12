/*
 * Tells the Moxy MVP library how to create the presenter for RegistrationFragmentStep_2 and where
 * to put it. getPresenterFields returns one field descriptor. The library calls providePresenter
 * on it to build a new RegistrationFragmentPresenter_2, then calls bind to store that presenter in
 * the fragment's mPresenter field.
 */
package ru.fenvotro.views.registration.step2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RegistrationFragmentStep_2$$PresentersBinder extends PresenterBinder<RegistrationFragmentStep_2> {

    @Override
    public List<PresenterField<RegistrationFragmentStep_2>> getPresenterFields() {
        List<PresenterField<RegistrationFragmentStep_2>> presenterFields = new ArrayList<>();
        presenterFields.add(new mPresenterBinder());
        return presenterFields;
    }

    public class mPresenterBinder extends PresenterField<RegistrationFragmentStep_2> {

        public mPresenterBinder() {
            // The name matches the field that bind writes. PresenterType.LOCAL with a null tag
            // ties the presenter to this view rather than to a shared tag.
            super("mPresenter", PresenterType.LOCAL, null, RegistrationFragmentPresenter_2.class);
        }

        @Override
        public void bind(RegistrationFragmentStep_2 target, MvpPresenter presenter) {
            // The cast relies on the presenter having come from providePresenter below.
            target.mPresenter = (RegistrationFragmentPresenter_2)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationFragmentStep_2 target) {
            return new RegistrationFragmentPresenter_2();
        }
    }
}
