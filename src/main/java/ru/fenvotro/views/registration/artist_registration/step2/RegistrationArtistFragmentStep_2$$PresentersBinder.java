/*
 * Tells Moxy how to supply the fragment's single presenter field. getPresenterFields returns a
 * one-item list holding mPresenterBinder, which names the field mPresenter, declares it LOCAL with
 * no tag, creates a new RegistrationArtistFragmentPresenterStep_2 on request, and writes the
 * chosen instance back into the fragment.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Injected by Moxy
public class RegistrationArtistFragmentStep_2$$PresentersBinder extends PresenterBinder<RegistrationArtistFragmentStep_2> {
    @Override
    public List<PresenterField<RegistrationArtistFragmentStep_2>> getPresenterFields() {
        List<PresenterField<RegistrationArtistFragmentStep_2>> presenters;
        presenters = new ArrayList<>();
        // Only one entry is added, so mPresenter is the only presenter field this binder handles.
        presenters.add(new mPresenterBinder());
        return presenters;
    }


    public class mPresenterBinder extends PresenterField<RegistrationArtistFragmentStep_2> {

        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, RegistrationArtistFragmentPresenterStep_2.class);
        }

        @Override
        public void bind(RegistrationArtistFragmentStep_2 target, MvpPresenter presenter) {
            // The cast holds because providePresenter always creates this exact type. The
            // assignment needs mPresenter to stay non-private in the same package.
            target.mPresenter = (RegistrationArtistFragmentPresenterStep_2) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationArtistFragmentStep_2 delegated) {
            return new RegistrationArtistFragmentPresenterStep_2();
        }
    }


}
