/*
 * Supplies Moxy with this presenter's view state: each getViewState call returns a new
 * PhotoFragmentView$$State.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PhotoFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhotoFragmentView$$State();
    }
}
