/*
 * Lets the mvp library attach a CheckPhonePresenter to CheckPhoneFragment's mPresenter field. The
 * library reads the single field description from getPresenterFields. It calls providePresenter to
 * create the presenter, then bind to store it in the fragment.
 */
package ru.fenvotro.views.authorization.check_phone;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CheckPhoneFragment$$PresentersBinder extends PresenterBinder<CheckPhoneFragment> {

  @Override
  public List<PresenterField<CheckPhoneFragment>> getPresenterFields() {
    List<PresenterField<CheckPhoneFragment>> presenters = new ArrayList<>();

    presenters.add(new mPresenterBinder());

    return presenters;
  }

  public class mPresenterBinder extends PresenterField<CheckPhoneFragment> {

    public mPresenterBinder() {
      // Describes the field named mPresenter as a LOCAL presenter with no tag.
      super("mPresenter", PresenterType.LOCAL, null, CheckPhonePresenter.class);
    }

    @Override
    public void bind(CheckPhoneFragment target, MvpPresenter presenter) {
      // Writes straight into the fragment field, which is why that field is not private.
      target.mPresenter = (CheckPhonePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CheckPhoneFragment target) {
      // Each call builds a fresh presenter that takes no arguments from the fragment.
      return new CheckPhonePresenter();
    }
  }
}
