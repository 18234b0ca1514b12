package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class ArtistProfileFragment$$PresentersBinder extends PresenterBinder<ArtistProfileFragment> {
    /**
     * Moxy field binding for mPresenter. It is a LOCAL presenter with no tag, so every fragment
     * gets a new ArtistProfilePresenter from providePresenter.
     */
    public class mPresenterBinder extends PresenterField<ArtistProfileFragment> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, ArtistProfilePresenter.class);
        }

        @Override
        public void bind(ArtistProfileFragment target, MvpPresenter presenter) {
            target.mPresenter = (ArtistProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ArtistProfileFragment target) {
            return new ArtistProfilePresenter();
        }
    }

    /**
     * The fragment has one presenter field, so the list holds a single binder.
     */
    @Override
    public List<PresenterField<ArtistProfileFragment>> getPresenterFields() {
        List<PresenterField<ArtistProfileFragment>> presenters = new ArrayList<>();
        presenters.add(new mPresenterBinder());
        return presenters;
    }
}
