/*
 * Lets the MVP library create the fragment's single presenter and attach it to the field
 * mPresenter. getPresenterFields returns one field binder. That binder's providePresenter builds a
 * new ListenerProfilePresenter, and bind casts the presenter the library passes back and writes it
 * into the fragment.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ListenerProfileFragment$$PresentersBinder extends PresenterBinder<ListenerProfileFragment> {
  @Override
  public List<PresenterField<ListenerProfileFragment>> getPresenterFields() {
    List<PresenterField<ListenerProfileFragment>> presenters = new ArrayList<>(1);
    presenters.add(new mPresenterBinder());
    return presenters;
  }

  public class mPresenterBinder extends PresenterField<ListenerProfileFragment> {
    public mPresenterBinder() {
      // Arguments are the field name, the local presenter type, no tag, and the presenter class.
      super("mPresenter", PresenterType.LOCAL, null, ListenerProfilePresenter.class);
    }

    @Override
    public void bind(ListenerProfileFragment target, MvpPresenter presenter) {
      // Direct assignment requires mPresenter to be visible within this package.
      target.mPresenter = (ListenerProfilePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ListenerProfileFragment delegated) {
      return new ListenerProfilePresenter();
    }
  }
}
