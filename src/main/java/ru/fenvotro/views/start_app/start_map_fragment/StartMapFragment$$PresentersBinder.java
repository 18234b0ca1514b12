/*
 * Binds the fragment's mPresenter field for the MVP library: it declares one local presenter field
 * with no tag, creates a new StartMapFragmentPresenter when the library asks for one, and assigns
 * the presenter it gets back into the fragment.
 */
package ru.fenvotro.views.start_app.start_map_fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class StartMapFragment$$PresentersBinder extends PresenterBinder<StartMapFragment> {

  public class mPresenterBinder extends PresenterField<StartMapFragment> {

    public mPresenterBinder() {
      // The field name, LOCAL type, null tag and presenter class tell the library how to store and
      // find this presenter.
      super("mPresenter", PresenterType.LOCAL, null, StartMapFragmentPresenter.class);
    }

    @Override
    public void bind(StartMapFragment target, MvpPresenter presenter) {
      // The library passes in the presenter it holds, so the cast relies on the class declared
      // above.
      target.mPresenter = (StartMapFragmentPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(StartMapFragment target) {
      return new StartMapFragmentPresenter();
    }
  }

  @Override
  public List<PresenterField<StartMapFragment>> getPresenterFields() {
    // One entry, because the fragment has exactly one injected presenter.
    List<PresenterField<StartMapFragment>> presenters = new ArrayList<>(1);
    presenters.add(new mPresenterBinder());
    return presenters;
  }

}
