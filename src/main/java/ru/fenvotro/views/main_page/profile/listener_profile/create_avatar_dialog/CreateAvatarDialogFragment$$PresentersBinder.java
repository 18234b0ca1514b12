/*
 * Tells the Moxy MVP library how to fill the avatar dialog fragment's presenter field.
 * getPresenterFields returns one descriptor naming the field mPresenter, its scope and its class;
 * the library uses providePresenter to build a CreateAvatarDialogPresenter and bind to store it in
 * the fragment.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CreateAvatarDialogFragment$$PresentersBinder extends PresenterBinder<CreateAvatarDialogFragment> {

    public class mPresenterBinder extends PresenterField<CreateAvatarDialogFragment> {
        public mPresenterBinder() {
            // PresenterType.LOCAL with a null tag ties the presenter to this fragment rather than
            // sharing it as a global one.
            super("mPresenter", PresenterType.LOCAL, null, CreateAvatarDialogPresenter.class);
        }

        @Override
        public void bind(CreateAvatarDialogFragment target, MvpPresenter presenter) {
            // The cast relies on the library passing back the presenter this same descriptor
            // provided.
            target.mPresenter = (CreateAvatarDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CreateAvatarDialogFragment delegated) {
            return new CreateAvatarDialogPresenter();
        }
    }

    @Override
    public List<PresenterField<CreateAvatarDialogFragment>> getPresenterFields() {
        // A new list is built on each call, and it holds exactly one entry.
        List<PresenterField<CreateAvatarDialogFragment>> presenters = new ArrayList<PresenterField<CreateAvatarDialogFragment>>();
        presenters.add(new mPresenterBinder());
        return presenters;
    }

}
