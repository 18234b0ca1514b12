/*
 * Supplies the view state for the card-linking presenter; each getViewState call returns a new
 * LinkCardView$$State.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LinkCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LinkCardView$$State();
    }
}
