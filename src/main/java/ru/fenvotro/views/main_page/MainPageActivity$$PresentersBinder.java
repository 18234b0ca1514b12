/*
 * Tells Moxy how to supply and attach the activity's presenter. getPresenterFields returns a
 * one-element list holding mPresenterBinder, which describes the field mPresenter as a LOCAL
 * presenter with no tag. providePresenter builds a fresh MainPageActivityPresenter whenever Moxy
 * asks for one, and bind stores that instance in the activity's package-visible mPresenter field.
 */
package ru.fenvotro.views.main_page;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class MainPageActivity$$PresentersBinder extends PresenterBinder<MainPageActivity> {
  @Override
  public List<PresenterField<MainPageActivity>> getPresenterFields() {
    List<PresenterField<MainPageActivity>> presenters = new ArrayList<>(1);
    presenters.add(new mPresenterBinder());
    return presenters;
  }

  public class mPresenterBinder extends PresenterField<MainPageActivity> {
    public mPresenterBinder() {
      super("mPresenter", PresenterType.LOCAL, null, MainPageActivityPresenter.class);
    }

    @Override
    public void bind(MainPageActivity target, MvpPresenter presenter) {
      target.mPresenter = (MainPageActivityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(MainPageActivity delegated) {
      return new MainPageActivityPresenter();
    }
  }
}
