/*
 * Tells the MVP library that the fragment has one presenter field, named "mPresenter", of LOCAL
 * type with a null tag, holding a RegistrationArtistFragmentPresenterStep_1. The library asks
 * providePresenter for a new instance, then passes it to bind, which writes it into the fragment's
 * package-visible field.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RegistrationArtistFragmentStep_1$$PresentersBinder extends PresenterBinder<RegistrationArtistFragmentStep_1> {

    @Override
    public List<PresenterField<RegistrationArtistFragmentStep_1>> getPresenterFields() {
        List<PresenterField<RegistrationArtistFragmentStep_1>> presenters = new ArrayList<>();
        presenters.add(new mPresenterBinder());
        return presenters;
    }

    public class mPresenterBinder extends PresenterField<RegistrationArtistFragmentStep_1> {
        public mPresenterBinder() {
            // The field name string must match the fragment's field. The class literal is the type
            // that bind casts to.
            super("mPresenter", PresenterType.LOCAL, null, RegistrationArtistFragmentPresenterStep_1.class);
        }

        @Override
        public void bind(RegistrationArtistFragmentStep_1 target, MvpPresenter presenter) {
            target.mPresenter = (RegistrationArtistFragmentPresenterStep_1) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationArtistFragmentStep_1 target) {
            // Returns a fresh presenter each time it is asked. Whether an existing one is reused
            // is decided by the caller.
            return new RegistrationArtistFragmentPresenterStep_1();
        }

    }

}
