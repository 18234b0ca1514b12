/*
 * Registers the fragment's single presenter field with the MVP library. mPresenter is a local
 * presenter with no tag; it is created as a new SetPasswordPresenter and written straight into the
 * fragment's field when bound.
 */
package ru.fenvotro.views.authorization.set_registration_password;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SetPasswordFragment$$PresentersBinder extends PresenterBinder<SetPasswordFragment> {
  @Override
  public List<PresenterField<SetPasswordFragment>> getPresenterFields() {
    List<PresenterField<SetPasswordFragment>> list = new ArrayList<>(1);
    list.add(new mPresenterBinder());
    return list;
  }

  /**
   * providePresenter builds the instance and bind assigns it, so the fragment's mPresenter is only
   * set once binding has run.
   */
  public class mPresenterBinder extends PresenterField<SetPasswordFragment> {
    public mPresenterBinder() {
      super("mPresenter", PresenterType.LOCAL, null, SetPasswordPresenter.class);
    }

    @Override
    public void bind(SetPasswordFragment target, MvpPresenter presenter) {
      target.mPresenter = (SetPasswordPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SetPasswordFragment delegateView) {
      return new SetPasswordPresenter();
    }
  }
}
