/*
 * Declares the calls the presenter makes on the map screen. Each call is queued with
 * AddToEndSingleStrategy by default, so the latest one is replayed when a view reattaches.
 * onGoogleClientConnect uses SkipStrategy instead and reaches only views attached at that moment.
 */
package ru.fenvotro.views.main_page.perfomance;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.fenvotro.models.beans.ActiveArtistMapBean;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface PerformanceView extends MvpView {

    @StateStrategyType(value = SkipStrategy.class)
    void onGoogleClientConnect();

    void onChangeMyPositionOnMap();

    void onUpdateMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtists);

    void onDeleteMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtistMapBeans);

    void onDownloadIcons(ActiveArtistMapBean artist);
}
