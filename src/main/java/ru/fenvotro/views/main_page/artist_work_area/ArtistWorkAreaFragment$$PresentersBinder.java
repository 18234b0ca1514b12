/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns a list with a
 * single field descriptor; its providePresenter creates the presenter when Moxy needs one, and its
 * bind casts that presenter and stores it in the fragment.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds mPresenter. The LOCAL type ties one presenter instance to this fragment, and
 * providePresenter creates it as a new ArtistWorkAreaPresenter.
 */
public class ArtistWorkAreaFragment$$PresentersBinder extends PresenterBinder<ArtistWorkAreaFragment> {
    public class mPresenterBinder extends PresenterField<ArtistWorkAreaFragment> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, ArtistWorkAreaPresenter.class);
        }

        @Override
        public void bind(ArtistWorkAreaFragment target, MvpPresenter presenter) {
            // The cast holds only because providePresenter returns this type; a different
            // presenter class there would throw ClassCastException here.
            target.mPresenter = (ArtistWorkAreaPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ArtistWorkAreaFragment target) {
            return new ArtistWorkAreaPresenter();
        }
    }

    @Override
    public List<PresenterField<ArtistWorkAreaFragment>> getPresenterFields() {
        List<PresenterField<ArtistWorkAreaFragment>> presenters = new ArrayList<>();
        // A fresh list is built on each call, holding one entry per bound field.
        presenters.add(new mPresenterBinder());
        return presenters;
    }
}
