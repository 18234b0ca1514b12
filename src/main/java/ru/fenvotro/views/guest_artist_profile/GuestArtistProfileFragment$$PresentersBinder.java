/*
 * Lets the Moxy library fill GuestArtistProfileFragment's mPresenter: getPresenterFields returns
 * one field binder, which declares a LOCAL GuestArtistProfilePresenter, creates a new one on
 * request and assigns it into the fragment.
 */
package ru.fenvotro.views.guest_artist_profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GuestArtistProfileFragment$$PresentersBinder extends PresenterBinder<GuestArtistProfileFragment> {
    @Override
    public List<PresenterField<GuestArtistProfileFragment>> getPresenterFields() {
        // Capacity 1 matches the single @InjectPresenter field the fragment declares.
        List<PresenterField<GuestArtistProfileFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mPresenterBinder());
        return presenters;
    }

    /**
     * Presenter field binder for the field {@link GuestArtistProfileFragment#mPresenter} of GuestArtistProfileFragment
     */
    public class mPresenterBinder extends PresenterField<GuestArtistProfileFragment> {
        public mPresenterBinder() {
            // The string names the target field, and the class tells the library which presenter
            // type this binder handles.
            super("mPresenter", PresenterType.LOCAL, null, GuestArtistProfilePresenter.class);
        }

        @Override
        public void bind(GuestArtistProfileFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below returns that class.
            target.mPresenter = (GuestArtistProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GuestArtistProfileFragment target) {
            return new GuestArtistProfilePresenter();
        }
    }
}
