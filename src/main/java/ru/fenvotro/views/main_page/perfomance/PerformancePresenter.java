/*
 * Presenter for a map of active artists that turns each server response into marker commands for
 * PerformanceView, sent through its view state. The first parsed response fills
 * mCurrentActiveArtists, keyed by artist id, and asks the view to download an icon for every
 * artist. Later responses run three AsyncTasks in a chain, each started from the previous one's
 * onPostExecute: moved artists are updated, unknown ones are sent for icon download, and stored
 * ones missing from the response are removed. The map is shared between the main thread and those
 * workers, which lock the presenter as destroyActiveList does. The presenter also holds the
 * current location and a first-map flag for the view, and opens a guest artist profile.
 */
package ru.fenvotro.views.main_page.perfomance;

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
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.parsers.ActiveUserMapBeanParser;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.views.guest_artist_profile.GuestArtistProfileFragment;

@InjectViewState
public class PerformancePresenter extends BasePresenter<PerformanceView> {

    public static final int DEFAULT_ZOOM = 15;

    public static final String GUEST_PROFILE = "guest_profile";

    /**
     * Artists already known to the map, keyed by artist id; null until the first successful
     * response and again after destroyActiveList, which makes the next response be handled as a
     * first one.
     */
    private ConcurrentHashMap<Long, ActiveArtistMapBean> mCurrentActiveArtists;

    /**
     * Latest full list from a later response; the second and third tasks are started with this
     * field as it stands when the previous task finishes, not with the list that task received.
     */
    private CopyOnWriteArrayList<ActiveArtistMapBean> mActiveArtists;

    private static final int REQUEST_ERROR = 0;

    /**
     * Starts true; the presenter only stores it, and callers read and change it through
     * isFirstShowMap and setFirstShowMap.
     */
    private boolean mIsFirstShowMap = true;

    private Location mCurrentLocation;

    public void checkAvailablePlayServices(FragmentActivity context) {
        // check available google play services
        int availableCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (availableCode != ConnectionResult.SUCCESS){
            GooglePlayServicesUtil.getErrorDialog(availableCode, context, REQUEST_ERROR, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        }
    }

    public void startGoogleClientConnect(){
        // Goes through the view state with SkipStrategy, so it reaches only views attached now and
        // is not replayed to one that attaches later.
        getViewState().onGoogleClientConnect();
    }

    public boolean isFirstShowMap(){
        return mIsFirstShowMap;
    }

    public Location getCurrentLocation(){
        return mCurrentLocation;
    }

    public void setFirstShowMap(boolean state){
        this.mIsFirstShowMap = state;
    }

    public void setCurrentLocation(Location location){ mCurrentLocation = location;}

    public void changeMyPositionOnMap(){
        getViewState().onChangeMyPositionOnMap();
    }

    /**
     * Responses that fail the success check, or parse to null, change nothing. An empty list
     * removes every marker.
     */
    public void checkResultFromReceiver(String resultData){
        if (BaseResponseParser.checkSuccessResponse(resultData)){
            CopyOnWriteArrayList<ActiveArtistMapBean> result = ActiveUserMapBeanParser.parseActiveUsersMapBean(resultData);
            if (result != null){
                // A null map means a first response, including the first after destroyActiveList:
                // fill the map and request icons for every artist, with no comparison.
                if (mCurrentActiveArtists == null){
                    mCurrentActiveArtists = new ConcurrentHashMap<>();
                    for (ActiveArtistMapBean mapBean : result) {
                        mCurrentActiveArtists.put(mapBean.getArtistId(), mapBean);
                    }
                    downloadAvatarsAndSendToMap(result);
                } else {
                    // Stored for the later tasks in the chain, which read it in their
                    // onPostExecute; AsyncTask.execute has to be called on the main thread.
                    mActiveArtists = result;
                    new FindCurrentElementAsyncTask().execute(result);
                }
            }
        }
    }

    /**
     * Adds only when the map exists and the id is not there yet, so an existing entry is never
     * overwritten and nothing is stored before the first response.
     */
    public void addActiveBean(Long artId, ActiveArtistMapBean mapBean){
        if (mCurrentActiveArtists != null && !mCurrentActiveArtists.containsKey(artId)){
            mCurrentActiveArtists.put(artId, mapBean);
        }
    }

    public void showArtistProfileById(FragmentManager fm, long id, UserBean user){
        // Replaces the fragment in fragment_container with the guest profile, tagged
        // GUEST_PROFILE, and adds the transaction to the back stack so back returns to the
        // previous fragment.
        fm.beginTransaction()
                .replace(R.id.fragment_container, GuestArtistProfileFragment.newInstance(id, user), GUEST_PROFILE)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Synchronized on the presenter, the same lock the three tasks hold, so the map cannot be
     * dropped partway through one of their passes.
     */
    public synchronized void destroyActiveList(){
        mCurrentActiveArtists = null;
    }

    /**
     * Called while FindNotActiveArtists holds the lock; removes by artist id, so an id not in the
     * map is ignored.
     */
    private void deleteFromCurrentArtists(List<ActiveArtistMapBean> actArt){
        for (ActiveArtistMapBean act : actArt) {
            mCurrentActiveArtists.remove(act.getArtistId());
        }
    }

    /**
     * Sends one onDownloadIcons command per bean, in list order; an empty list sends nothing.
     */
    private void downloadAvatarsAndSendToMap(List<ActiveArtistMapBean> artists){
        for (int i = 0; i < artists.size(); i++) {
            getViewState().onDownloadIcons(artists.get(i));
        }
    }

    /**
     * Puts the response's instance in place of the stored bean, so later comparisons use the new
     * coordinates and FindNotActiveArtists finds that same object in the response list.
     */
    private void updateCoordinatesCurrentList(List<ActiveArtistMapBean> actArt){
        for (ActiveArtistMapBean act : actArt) {
            mCurrentActiveArtists.remove(act.getArtistId());
            mCurrentActiveArtists.put(act.getArtistId(), act);
        }
    }

    /**
     * First task of the chain: collects artists present in both the map and the response whose
     * coordinates changed.
     */
    private class FindCurrentElementAsyncTask extends AsyncTask<CopyOnWriteArrayList<ActiveArtistMapBean>,
            Void, CopyOnWriteArrayList<ActiveArtistMapBean>> {

        @Override
        protected CopyOnWriteArrayList<ActiveArtistMapBean> doInBackground(CopyOnWriteArrayList<ActiveArtistMapBean>... params) {
            // destroyActiveList may let the map go while this runs on its worker thread.
            synchronized (PerformancePresenter.this) {
                if (mCurrentActiveArtists == null) {
                    return new CopyOnWriteArrayList<>();
                }
                CopyOnWriteArrayList<ActiveArtistMapBean> receiveActive = params[0];
                CopyOnWriteArrayList<ActiveArtistMapBean> updateActive = new CopyOnWriteArrayList<ActiveArtistMapBean>();
                // Any difference in latitude or longitude counts as a move. Example: the map holds
                // id 1 at (10, 20) and id 2, and the response holds id 1 at (10, 21) and id 3;
                // only id 1 is collected and replaced in the map, and id 3 is left for the next
                // task.
                for (int i = 0; i < receiveActive.size(); i++) {
                    if (mCurrentActiveArtists.containsKey(receiveActive.get(i).getArtistId())) {
                        ActiveArtistMapBean foundElement = mCurrentActiveArtists.get(receiveActive.get(i).getArtistId());
                        ActiveArtistMapBean newElement = receiveActive.get(i);
                        if (foundElement.getLatitude() != newElement.getLatitude() || foundElement.getLongitude() != newElement.getLongitude()){
                            updateActive.add(newElement);
                        }
                    }
                }
                updateCoordinatesCurrentList(updateActive);
                return updateActive;
            }
        }

        @Override
        protected void onPostExecute(CopyOnWriteArrayList<ActiveArtistMapBean> updateCoordinateActiveArtists) {
            // Runs on the main thread: moved markers go to the view first, then the next task
            // starts, so the three passes never overlap.
            getViewState().onUpdateMarkersPosition(updateCoordinateActiveArtists);
            new FindNewArtistAsyncTask().execute(mActiveArtists);
        }
    }

    /**
     * Second task: collects response artists whose id is not in the map. It does not add them; new
     * ids enter the map only through addActiveBean or a first response.
     */
    private class FindNewArtistAsyncTask extends AsyncTask<CopyOnWriteArrayList<ActiveArtistMapBean>,
            Void, CopyOnWriteArrayList<ActiveArtistMapBean>> {

        @Override
        protected CopyOnWriteArrayList<ActiveArtistMapBean> doInBackground(CopyOnWriteArrayList<ActiveArtistMapBean>... params) {
            // destroyActiveList may let the map go while this runs on its worker thread.
            synchronized (PerformancePresenter.this) {
                if (mCurrentActiveArtists == null) {
                    return new CopyOnWriteArrayList<>();
                }
                CopyOnWriteArrayList<ActiveArtistMapBean> receiveActive = params[0];
                CopyOnWriteArrayList<ActiveArtistMapBean> newElement = new CopyOnWriteArrayList<ActiveArtistMapBean>();
                for (ActiveArtistMapBean active : receiveActive) {
                    if (!mCurrentActiveArtists.containsKey(active.getArtistId())) {
                        newElement.add(active);
                    }
                }
                return newElement;
            }
        }

        @Override
        protected void onPostExecute(CopyOnWriteArrayList<ActiveArtistMapBean> newElementActiveArtists) {
            // Each new artist gets an icon download request; FindNotActiveArtists then runs on
            // mActiveArtists as it stands at this moment.
            downloadAvatarsAndSendToMap(newElementActiveArtists);
            new FindNotActiveArtists().execute(mActiveArtists);
        }
    }

    /**
     * Last task: removes every map entry whose bean is not in the response list and sends those
     * beans to the view for marker deletion.
     */
    private class FindNotActiveArtists extends AsyncTask<CopyOnWriteArrayList<ActiveArtistMapBean>,
            Void, CopyOnWriteArrayList<ActiveArtistMapBean>> {

        @Override
        protected CopyOnWriteArrayList<ActiveArtistMapBean> doInBackground(CopyOnWriteArrayList<ActiveArtistMapBean>... params) {
            // destroyActiveList may let the map go while this runs on its worker thread.
            synchronized (PerformancePresenter.this) {
                if (mCurrentActiveArtists == null) {
                    return new CopyOnWriteArrayList<>();
                }
                CopyOnWriteArrayList<ActiveArtistMapBean> receiveActive = params[0];
                CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtist = new CopyOnWriteArrayList<ActiveArtistMapBean>();
                for (Map.Entry<Long, ActiveArtistMapBean> pairs : mCurrentActiveArtists.entrySet()) {
                    // contains compares using the bean's equals. In the example, id 2 is absent
                    // from the response and is collected, while id 1's bean, replaced by the first
                    // task, is found; new id 3 is not in the map, so it is never deleted here.
                    if (!receiveActive.contains(pairs.getValue())){
                        notActiveArtist.add(pairs.getValue());
                    }
                }
                deleteFromCurrentArtists(notActiveArtist);
                return notActiveArtist;
            }
        }

        @Override
        protected void onPostExecute(CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtistMapBeans) {
            // Runs on the main thread and ends the chain; an empty list still reaches the view.
            getViewState().onDeleteMarkersPosition(notActiveArtistMapBeans);
        }
    }

    @Override
    public void showFailDialog(int messageId) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void setFileResponse(File file, String requestId) {

    }

    @Override
    public void setResponse(String response, String tag) {

    }
}
