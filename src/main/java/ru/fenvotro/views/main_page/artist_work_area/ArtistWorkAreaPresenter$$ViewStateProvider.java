/*
 * Supplies the MVP library with a new ArtistWorkAreaView$$State each time it needs a view state
 * for ArtistWorkAreaPresenter.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ArtistWorkAreaPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ArtistWorkAreaView$$State();
    }
}
