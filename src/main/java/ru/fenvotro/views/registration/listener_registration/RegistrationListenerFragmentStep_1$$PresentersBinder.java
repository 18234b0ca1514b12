/*
 * Tells the MVP library how to create the registration fragment's presenter and where to put it.
 * getPresenterFields lists one field descriptor. The library calls providePresenter to build a
 * presenter when none exists yet, then calls bind to store it in the fragment's mPresenter field.
 */
package ru.fenvotro.views.registration.listener_registration;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

//Helper for presenter's fields
public class RegistrationListenerFragmentStep_1$$PresentersBinder extends PresenterBinder<RegistrationListenerFragmentStep_1> {

    @Override
    public List<PresenterField<RegistrationListenerFragmentStep_1>> getPresenterFields() {
        List<PresenterField<RegistrationListenerFragmentStep_1>> presenterFields = new ArrayList<>();
        // There is a single entry because the fragment declares exactly one injected presenter.
        presenterFields.add(new mPresenterBinder());
        return presenterFields;
    }

    public class mPresenterBinder extends PresenterField<RegistrationListenerFragmentStep_1> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, RegistrationListenerFragmentPresenterStep_1.class);
        }

        @Override
        public void bind(RegistrationListenerFragmentStep_1 target, MvpPresenter presenter) {
            // The cast relies on the presenter coming from providePresenter below, which always
            // returns this type.
            target.mPresenter = (RegistrationListenerFragmentPresenterStep_1) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationListenerFragmentStep_1 delegated) {
            return new RegistrationListenerFragmentPresenterStep_1();
        }
    }

}
