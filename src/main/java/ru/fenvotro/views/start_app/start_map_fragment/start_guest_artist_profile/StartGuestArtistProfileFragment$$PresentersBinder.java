/*
 * Tells the Moxy MVP library which fragment field receives the presenter and how to create it.
 * getPresenterFields returns one field descriptor; the library calls providePresenter to build a
 * StartGuestArtistProfilePresenter and bind to store it in the fragment's mPresenter.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class StartGuestArtistProfileFragment$$PresentersBinder extends PresenterBinder<StartGuestArtistProfileFragment> {

    public class mPresenterBinder extends PresenterField<StartGuestArtistProfileFragment> {
        public mPresenterBinder() {
            // The name and class identify the field, and LOCAL with a null tag scopes the
            // presenter to this fragment's delegate.
            super("mPresenter", PresenterType.LOCAL, null, StartGuestArtistProfilePresenter.class);
        }

        @Override
        public void bind(StartGuestArtistProfileFragment target, MvpPresenter presenter) {
            target.mPresenter = (StartGuestArtistProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StartGuestArtistProfileFragment delegated) {
            // Each call builds a fresh presenter with no arguments; the artist id reaches it later
            // through startDownloadArtistData.
            return new StartGuestArtistProfilePresenter();
        }
    }

    @Override
    public List<PresenterField<StartGuestArtistProfileFragment>> getPresenterFields() {
        List<PresenterField<StartGuestArtistProfileFragment>> result = new ArrayList<>();
        result.add(new mPresenterBinder());
        return result;
    }
}
