/*
 * Tells the MVP library how to fill the fragment's mPresenter field. getPresenterFields lists a
 * single binding. That binding declares a LOCAL presenter of type RegistrationFragmentPresenter_1
 * with no tag, creates instances through providePresenter and stores them through bind.
 */
package ru.fenvotro.views.registration.step1;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RegistrationFragmentStep_1$$PresentersBinder extends PresenterBinder<RegistrationFragmentStep_1> {
  @Override
  public List<PresenterField<RegistrationFragmentStep_1>> getPresenterFields() {
    List<PresenterField<RegistrationFragmentStep_1>> presenters = new ArrayList<>(1);
    presenters.add(new mPresenterBinder());
    return presenters;
  }

  public class mPresenterBinder extends PresenterField<RegistrationFragmentStep_1> {
    public mPresenterBinder() {
      super("mPresenter", PresenterType.LOCAL, null, RegistrationFragmentPresenter_1.class);
    }

    @Override
    public void bind(RegistrationFragmentStep_1 target, MvpPresenter presenter) {
      // The cast holds because providePresenter only ever creates RegistrationFragmentPresenter_1.
      target.mPresenter = (RegistrationFragmentPresenter_1) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(RegistrationFragmentStep_1 delegate) {
      return new RegistrationFragmentPresenter_1();
    }
  }
}
