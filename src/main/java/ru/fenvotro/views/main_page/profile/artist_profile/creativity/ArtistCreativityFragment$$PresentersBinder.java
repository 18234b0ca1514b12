/*
 * Tells Moxy how to fill the fragment's mPresenter field. getPresenterFields returns one field
 * descriptor: its providePresenter creates a new ArtistCreativityPresenter, and its bind casts the
 * presenter Moxy hands back and stores it on the fragment.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class ArtistCreativityFragment$$PresentersBinder extends PresenterBinder<ArtistCreativityFragment> {
    public class mPresenterBinder extends PresenterField<ArtistCreativityFragment> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, ArtistCreativityPresenter.class);
        }

        @Override
        public void bind(ArtistCreativityFragment target, MvpPresenter presenter) {
            // Direct assignment works only because mPresenter in the fragment is not private.
            target.mPresenter = (ArtistCreativityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ArtistCreativityFragment target) {
            return new ArtistCreativityPresenter();
        }
    }

    @Override
    public List<PresenterField<ArtistCreativityFragment>> getPresenterFields() {
        List<PresenterField<ArtistCreativityFragment>> presenters = new ArrayList<>();
        // A new list on every call, holding one descriptor because the fragment has a single
        // @InjectPresenter field.
        presenters.add(new mPresenterBinder());
        return presenters;
    }
}
