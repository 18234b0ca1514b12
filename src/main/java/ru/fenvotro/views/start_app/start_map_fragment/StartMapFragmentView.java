/*
 * Lists the commands the map screen takes from its presenter. AddToEndSingleStrategy keeps only
 * the latest command of each kind for replay to a view that attaches later.
 */
package ru.fenvotro.views.start_app.start_map_fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.fenvotro.models.beans.ActiveArtistMapBean;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface StartMapFragmentView extends MvpView
{
	/**
	 * SkipStrategy: delivered only to views attached at that moment, never replayed.
	 */
	@StateStrategyType(value = SkipStrategy.class)
	void onGoogleClientConnect();

	void onChangeMyPositionOnMap();

	void onUpdateMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans);

	void onDeleteMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean>  activeArtistMapBeans);

	void onDownloadIcons(ActiveArtistMapBean activeArtistMapBean);
}
