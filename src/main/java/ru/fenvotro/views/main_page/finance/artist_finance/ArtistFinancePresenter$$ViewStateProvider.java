/*
 * Supplies the view state for the artist finance presenter; each getViewState call returns a new
 * ArtistFinanceView$$State.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ArtistFinancePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ArtistFinanceView$$State();
    }
}
