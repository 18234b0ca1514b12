/*
 * Describes to the Moxy framework the one presenter field the fragment holds, and how to create
 * and assign it. getPresenterFields returns a single descriptor for mPresenter. providePresenter
 * builds a new ChangePasswordDialogPresenter, and bind writes the result straight into the
 * fragment's field.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordDialogFragment$$PresentersBinder extends PresenterBinder<ChangePasswordDialogFragment> {

    @Override
    public List<PresenterField<ChangePasswordDialogFragment>> getPresenterFields() {
        List<PresenterField<ChangePasswordDialogFragment>> fields = new ArrayList<PresenterField<ChangePasswordDialogFragment>>(1);
        fields.add(new mPresenterBinder());
        return fields;
    }

    public class mPresenterBinder extends PresenterField<ChangePasswordDialogFragment> {

        public mPresenterBinder() {
            // The field is declared LOCAL with a null tag, so the presenter belongs to this
            // fragment instance rather than being shared by tag.
            super("mPresenter", PresenterType.LOCAL, null, ChangePasswordDialogPresenter.class);
        }

        @Override
        public void bind(ChangePasswordDialogFragment target, MvpPresenter presenter) {
            // The direct assignment needs mPresenter in the fragment to stay non-private and in
            // the same package.
            target.mPresenter = (ChangePasswordDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangePasswordDialogFragment delegated) {
            return new ChangePasswordDialogPresenter();
        }
    }
}
