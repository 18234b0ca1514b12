package ru.fenvotro.views.main_page.artist_work_area;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.base_requests.BasePostRequest;

/**
 * Runs while the artist performs. It sends the start of the performance once, then asks the server
 * for the current earnings every 30 seconds until it is stopped. Every reply goes to the work area
 * presenter under its public update id.
 */
public class MyService extends Service {

    /**
     * Handed over by the work area fragment each time it is created, so the replies reach the
     * presenter of the screen shown now. Each request takes the presenter held at the moment it
     * is built.
     */
    private static ArtistWorkAreaPresenter sPresenter;

    @Inject
    NetworkUtils mNetworkUtils;

    private Runnable mRunnable;
    private Handler mUpdatePerformanceHandler;

    public static void setPresenter(ArtistWorkAreaPresenter presenter) {
        sPresenter = presenter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run before onStartCommand, which checks the connection with mNetworkUtils.
        MusicBoomApplication.getComponent(this).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        // The start and every update send the same body: the session and the coordinates from the
        // start intent.
        JSONObject object = new JSONObject();
        try {
            object.put(ArtistWorkAreaFragment.SESSION, intent.getStringExtra(ArtistWorkAreaFragment.SESSION));
            object.put(ArtistWorkAreaFragment.LATITUDE, intent.getDoubleExtra(ArtistWorkAreaFragment.LATITUDE, 0));
            object.put(ArtistWorkAreaFragment.LONGITUDE, intent.getDoubleExtra(ArtistWorkAreaFragment.LONGITUDE, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonBody = object.toString();

        sendRequest(new StartPerformancePostRequest(sPresenter, R.string.request_fail_message), jsonBody);

        // Created on the main thread, so the runnable and the requests it sends run there.
        mUpdatePerformanceHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                sendRequest(new UpdatePerformancePostRequest(sPresenter, R.string.request_fail_message), jsonBody);
                // Reschedules itself, so updates go on until onDestroy removes the callback.
                mUpdatePerformanceHandler.postDelayed(this, 30 * 1000);
            }
        };
        // The first update comes 30 seconds after the start, not at once.
        mUpdatePerformanceHandler.postDelayed(mRunnable, 30 * 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUpdatePerformanceHandler.removeCallbacks(mRunnable);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The start reply is tagged with the update id too, so a successful start shows the amount it
     * carries and a failed one the fail dialog.
     */
    private void sendRequest(BasePostRequest postRequest, String jsonBody) {
        if (mNetworkUtils.checkConnection(this)) {
            postRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    ((BasePostRequest) observable).getStateRequest().shareData();
                }
            });
            postRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonBody),
                    ArtistWorkAreaPresenter.UPDATE_PERFORMANCE_REQUEST_ID);
        } else {
            sPresenter.showFailDialog(R.string.network_error);
        }
    }
}
