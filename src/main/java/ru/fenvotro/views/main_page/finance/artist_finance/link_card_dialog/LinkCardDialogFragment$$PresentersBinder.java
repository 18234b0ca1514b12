/*
 * Tells the Moxy library which presenter field LinkCardDialogFragment holds and how to fill it.
 * getPresenterFields returns a single entry for mPresenter. The library calls providePresenter to
 * create a LinkCardPresenter and bind to assign the presenter in use to the fragment.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LinkCardDialogFragment$$PresentersBinder extends PresenterBinder<LinkCardDialogFragment> {

	@Override
	public List<PresenterField<LinkCardDialogFragment>> getPresenterFields() {
		List<PresenterField<LinkCardDialogFragment>> presenterFields = new ArrayList<>();

        presenterFields.add(new mPresenterBinder());
		return presenterFields;
	}

	public class mPresenterBinder extends PresenterField<LinkCardDialogFragment> {
    public mPresenterBinder() {
      // Registers the field under the name mPresenter as a LOCAL presenter of class
      // LinkCardPresenter.
      super(
						"mPresenter",
						PresenterType.LOCAL,
						null,
						LinkCardPresenter.class
				);
    }

		@Override
		public void bind(LinkCardDialogFragment target, MvpPresenter presenter) {
			// The cast holds because providePresenter only ever builds a LinkCardPresenter.
			target.mPresenter = (LinkCardPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(LinkCardDialogFragment target) {
			return new LinkCardPresenter();
		}
  }
}
