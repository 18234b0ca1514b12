/*
 * Keeps the guest map's set of active artists in step with the list each server response sends,
 * and turns the differences into marker commands for the view. The first successful list fills a
 * map keyed by artist id and asks the view to load an icon for every artist. Each later list
 * starts a chain of three AsyncTasks, each started from the previous one's onPostExecute: moved
 * artists, then new ones, then ones no longer listed. Each doInBackground holds the presenter's
 * monitor, as does destroyActiveList, which resets the set so the next response counts as a first
 * one.
 */
package ru.fenvotro.views.start_app.start_map_fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.arellomobile.mvp.InjectViewState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.fenvotro.R;
import ru.fenvotro.models.beans.ActiveArtistMapBean;
import ru.fenvotro.models.parsers.ActiveUserMapBeanParser;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileFragment;

@InjectViewState
public class StartMapFragmentPresenter extends BasePresenter<StartMapFragmentView>
{
	/**
	 * Request code handed to the Play services error dialog.
	 */
	private static final int REQUEST_ERROR = 0;
	public static final int DEFAULT_ZOOM = 15;
	/**
	 * Starts true; only setFirstShowMap changes it.
	 */
	private boolean mIsFirstShowMap = true;
	/**
	 * Fragment tag under which showArtistProfileById adds the profile screen.
	 */
	public static final String GUEST_PROFILE = "guest_profile";
	private Location mCurrentLocation;
	/**
	 * Artist id to last known bean; null before the first response and after destroyActiveList,
	 * which is how checkResultFromReceiver tells a first list from a later one.
	 */
	private ConcurrentHashMap<Long,ActiveArtistMapBean> mCurrentActiveArtists;
	/**
	 * Latest list from a later response; the second and third tasks read it when they start, so
	 * they see whatever list was stored last, not necessarily the one that began the chain.
	 */
	private CopyOnWriteArrayList<ActiveArtistMapBean> mActiveArtists;

	public void checkAvailablePlayServices(FragmentActivity activity)
	{
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (errorCode != ConnectionResult.SUCCESS)
		{
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
					activity, REQUEST_ERROR, new DialogInterface.OnCancelListener()
					{
						// Cancelling the dialog does nothing further.
						@Override
						public void onCancel(DialogInterface dialog)
						{
						}
					});
			// getErrorDialog may return null for a code it has no dialog for.
			if (errorDialog != null)
			{
				errorDialog.show();
			}
		}
	}

	public void startGoogleClientConnect()
	{
		getViewState().onGoogleClientConnect();
	}

	public boolean isFirstShowMap() {
		return mIsFirstShowMap;
	}

	public Location getCurrentLocation() {
		return mCurrentLocation;
	}

	public void setFirstShowMap(boolean firstShowMap) {
		mIsFirstShowMap = firstShowMap;
	}

	public void setCurrentLocation(Location currentLocation) {
		mCurrentLocation = currentLocation;
	}

	public void changeMyPositionOnMap()
	{
		getViewState().onChangeMyPositionOnMap();
	}

	/**
	 * A failed response or a null list changes nothing; an empty list removes the markers of the
	 * artists who stopped.
	 */
	public void checkResultFromReceiver(String body)
	{
		if (BaseResponseParser.checkSuccessResponse(body))
		{
			CopyOnWriteArrayList<ActiveArtistMapBean> activeUsersMapBean = ActiveUserMapBeanParser.parseActiveUsersMapBean(body);
			//	если прислали список артистов
			if(activeUsersMapBean != null)
			{
				//	если это первое соединение
				if(mCurrentActiveArtists == null)
				{
					// If an id repeats, the later bean wins in the map, yet every bean in the list
					// still gets its own icon request. Example: a first list with ids 3 and 7
					// gives keys 3 and 7 and two onDownloadIcons calls.
					mCurrentActiveArtists = new ConcurrentHashMap<>();
					//	перебираем полученный список чтоб добавить в мапу
					for (ActiveArtistMapBean activeArtistMapBean : activeUsersMapBean)
					{
						mCurrentActiveArtists.put(activeArtistMapBean.getArtistId(), activeArtistMapBean);
					}

					downloadAvatarsAndSendToMap(activeUsersMapBean);
				}
				//	если уже был коннект
				else
				{
					// Stored before the chain starts because the second and third tasks read this
					// field instead of taking the list as an argument.
					mActiveArtists = activeUsersMapBean;
					new FindCurrentElementAsyncTask().execute(activeUsersMapBean);
				}
			}
		}
	}

	public void addActiveBean(Long artistId, ActiveArtistMapBean activeArtistMapBean)
	{
		// Does nothing before the first response or when the id is already present, so it never
		// replaces a stored bean.
		if(mCurrentActiveArtists != null && !mCurrentActiveArtists.containsKey(artistId))
			mCurrentActiveArtists.put(artistId, activeArtistMapBean);
	}

	public void showArtistProfileById(FragmentManager fragmentManager, long artistId)
	{
		// Replaces the content of fragment_container with the artist's profile and puts the
		// transaction on the back stack, so back navigation returns to this screen.
		fragmentManager.beginTransaction().replace(R.id.fragment_container, StartGuestArtistProfileFragment.
				newInstance(artistId), GUEST_PROFILE).addToBackStack(null).commit();
	}

	/**
	 * Shares the monitor that the tasks' doInBackground bodies hold, so it cannot clear the map in
	 * the middle of one; a task that runs after it finds null and returns an empty list.
	 */
	public synchronized void destroyActiveList() {
		mCurrentActiveArtists = null;
	}

	private void deleteFromCurrentArtists(List<ActiveArtistMapBean> activeArtistMapBeans)
	{
		for(ActiveArtistMapBean activeArtistMapBean : activeArtistMapBeans)
		{
			mCurrentActiveArtists.remove(activeArtistMapBean.getArtistId());
		}
	}

	private void downloadAvatarsAndSendToMap (List<ActiveArtistMapBean> activeUsersMapBean)
	{
		// One onDownloadIcons command per bean, in list order; an empty list sends none.
		for(int i = 0; i < activeUsersMapBean.size(); i++)
		{
			getViewState().onDownloadIcons(activeUsersMapBean.get(i));
		}
	}

	private void updateCoordinatesCurrentList(List<ActiveArtistMapBean> activeArtistMapBeans)
	{
		for(ActiveArtistMapBean activeArtistMapBean : activeArtistMapBeans)
		{
			// Swaps the stored bean for the one carrying the new coordinates, so the next
			// comparison uses them.
			mCurrentActiveArtists.remove(activeArtistMapBean.getArtistId());
			mCurrentActiveArtists.put(activeArtistMapBean.getArtistId(), activeArtistMapBean);
		}
	}

	@Override
	public void showProgressBar()
	{

	}

	@Override
	public void hideProgressBar()
	{

	}


	//	Цепочка задач: обновление координат -> поиск новых артистов -> удаление неактивных
	private class FindCurrentElementAsyncTask extends AsyncTask< CopyOnWriteArrayList<ActiveArtistMapBean>, Void,
			CopyOnWriteArrayList<ActiveArtistMapBean>>
	{
		@Override
		protected CopyOnWriteArrayList<ActiveArtistMapBean> doInBackground(CopyOnWriteArrayList<ActiveArtistMapBean>... params)
		{
			// destroyActiveList may let the map go while this runs on its worker thread.
			synchronized (StartMapFragmentPresenter.this)
			{
				// With no map, the empty result still reaches onPostExecute, so the view gets an
				// empty update and the next tasks still run and also come back empty.
				if (mCurrentActiveArtists == null)
				{
					return new CopyOnWriteArrayList<>();
				}
				CopyOnWriteArrayList<ActiveArtistMapBean> updateActiveArtist = params[0];
				CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans = new CopyOnWriteArrayList<>();

				for(int i = 0; i < updateActiveArtist.size(); i++)
				{
					// Only artists already in the map are checked; new ids are left to the next
					// task.
					if (mCurrentActiveArtists.containsKey(updateActiveArtist.get(i).getArtistId()))
					{
						ActiveArtistMapBean currentArtist = mCurrentActiveArtists.get(updateActiveArtist.get(i).getArtistId());
						ActiveArtistMapBean newArtistMapBean = updateActiveArtist.get(i);

						// Any difference in latitude or longitude counts as a move. Example:
						// stored 55.75, 37.61 and new 55.75, 37.62 differ in longitude, so the new
						// bean is kept; identical coordinates are skipped.
						if(currentArtist.getLatitude() != newArtistMapBean.getLatitude() ||
								currentArtist.getLongitude() != newArtistMapBean.getLongitude())
						{
							activeArtistMapBeans.add(newArtistMapBean);
						}
					}
				}

				// Updating the map inside the lock means the following tasks compare against the
				// new positions.
				updateCoordinatesCurrentList(activeArtistMapBeans);

				return activeArtistMapBeans;
			}
		}

		@Override
		protected void onPostExecute(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans)
		{
			getViewState().onUpdateMarkersPosition(activeArtistMapBeans);

			// Started only after the view has been told to move its markers, which keeps the three
			// steps in order.
			new FindNewArtistAsyncTask().execute(mActiveArtists);
		}
	}

	private class FindNewArtistAsyncTask extends AsyncTask<CopyOnWriteArrayList<ActiveArtistMapBean>, Void,
			CopyOnWriteArrayList<ActiveArtistMapBean>>
	{
		@Override
		protected CopyOnWriteArrayList<ActiveArtistMapBean> doInBackground(CopyOnWriteArrayList<ActiveArtistMapBean>... params)
		{
			// destroyActiveList may let the map go while this runs on its worker thread.
			synchronized (StartMapFragmentPresenter.this)
			{
				if (mCurrentActiveArtists == null)
				{
					return new CopyOnWriteArrayList<>();
				}
				CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans = params[0];

				CopyOnWriteArrayList<ActiveArtistMapBean> newArtists = new CopyOnWriteArrayList<>();

				for (ActiveArtistMapBean artist : activeArtistMapBeans)
				{
					// This task only reports new artists; the map itself is not changed here.
					if (!mCurrentActiveArtists.containsKey(artist.getArtistId()))
					{
						newArtists.add(artist);
					}
				}

				return newArtists;
			}
		}

		@Override
		protected void onPostExecute(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans)
		{
			// Each new artist gets its own onDownloadIcons command, the same path the first
			// response uses.
			downloadAvatarsAndSendToMap(activeArtistMapBeans);

			new FindNotActiveArtists().execute(mActiveArtists);
		}
	}

	private class FindNotActiveArtists extends AsyncTask<CopyOnWriteArrayList<ActiveArtistMapBean>, Void,
			CopyOnWriteArrayList<ActiveArtistMapBean>>
	{
		@Override
		protected CopyOnWriteArrayList<ActiveArtistMapBean> doInBackground(CopyOnWriteArrayList<ActiveArtistMapBean>... params)
		{
			// destroyActiveList may let the map go while this runs on its worker thread.
			synchronized (StartMapFragmentPresenter.this)
			{
				if (mCurrentActiveArtists == null)
				{
					return new CopyOnWriteArrayList<>();
				}
				CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans = params[0];

				CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtists = new CopyOnWriteArrayList<>();

				for (Map.Entry<Long, ActiveArtistMapBean> entry : mCurrentActiveArtists.entrySet())
				{
					// Membership uses the list's contains, so it depends on how
					// ActiveArtistMapBean defines equals. Example: the map holds 3 and 7 and the
					// list holds a bean equal to 3's, so only 7 is collected.
					if (!activeArtistMapBeans.contains(entry.getValue()))
					{
						notActiveArtists.add(entry.getValue());
					}
				}

				// Removal happens inside the lock, before the view is told, so the map already
				// matches the list when markers are deleted.
				deleteFromCurrentArtists(notActiveArtists);

				return notActiveArtists;
			}
		}

		@Override
		protected void onPostExecute(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans)
		{
			getViewState().onDeleteMarkersPosition(activeArtistMapBeans);
		}
	}

	@Override
	public void setResponse(String resultBody, String typeMethod) {

	}

	@Override
	public void showFailDialog(int code) {

	}

	@Override
	public void setFileResponse(File file, String type) {

	}
}
