/*
 * Tells the MVP library that the fragment has one presenter field, mPresenter, of LOCAL type with
 * no tag and class PhotoFragmentPresenter. When no presenter is kept for the fragment, the library
 * asks providePresenter for a new one, then passes it to bind, which casts it and stores it in the
 * package-visible field.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragmentUpl$$PresentersBinder extends PresenterBinder<PhotoFragmentUpl> {

    @Override
    public List<PresenterField<PhotoFragmentUpl>> getPresenterFields() {
        List<PresenterField<PhotoFragmentUpl>> list = new ArrayList<>();
        list.add(new mPresenterBinder());
        return list;
    }


    public class mPresenterBinder extends PresenterField<PhotoFragmentUpl> {
        public mPresenterBinder() {
            super("mPresenter", PresenterType.LOCAL, null, PhotoFragmentPresenter.class);
        }

        @Override
        public void bind(PhotoFragmentUpl target, MvpPresenter presenter) {
            target.mPresenter = (PhotoFragmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PhotoFragmentUpl delegated) {
            return new PhotoFragmentPresenter();
        }
    }

}
