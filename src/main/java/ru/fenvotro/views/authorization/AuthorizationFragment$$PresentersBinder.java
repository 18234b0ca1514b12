/*
 * Tells the Moxy MVP library how to fill AuthorizationFragment's mPresenter field.
 * getPresenterFields returns a list holding one PresenterField for that field. The library uses
 * providePresenter to obtain an AuthorizationFragmentPresenter and bind to assign it to the
 * fragment.
 */
package ru.fenvotro.views.authorization;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationFragment$$PresentersBinder extends PresenterBinder<AuthorizationFragment> {
    public class mPresenterBinder extends PresenterField<AuthorizationFragment> {
        public mPresenterBinder() {
            // Describes the field by its name, as a LOCAL presenter with a null tag and the
            // presenter class.
            super("mPresenter", PresenterType.LOCAL, null, AuthorizationFragmentPresenter.class);
        }

        public void bind(AuthorizationFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter always builds an
            // AuthorizationFragmentPresenter.
            target.mPresenter = (AuthorizationFragmentPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(AuthorizationFragment delegated) {
            // Each call builds a new presenter; the delegated fragment is not read.
            return new AuthorizationFragmentPresenter();
        }
    }

    @Override
    public List<PresenterField<AuthorizationFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new mPresenterBinder());
        return arrayList;
    }
}
