/*
 * Polls the active-artists endpoint while started: each start posts a Runnable on a main-thread
 * Handler that launches a CoordinationTask and reposts itself every 30 seconds. The task builds a
 * JSON body from the session id and coordinates in the start Intent, calls
 * ActiveArtistsPostRequest, and sends a non-null reply as a local broadcast for
 * PerformanceFragment. The coordinates come from the start Intent, so every round repeats them
 * until a new start or stopService ends the loop.
 */
package ru.fenvotro.views.main_page.perfomance;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveArtistsIntentService extends Service {

    /**
     * The polling loop, kept so removeCallbacks can cancel its pending repost.
     */
    private Runnable mRunnable;
    /**
     * Created in onStartCommand on the main thread, so each round and its AsyncTask launch happen
     * there.
     */
    private Handler mActiveUserRequestHandler;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flag, int startId) {
        // A start while running replaces the polling: the earlier loop is ended first.
        if (mActiveUserRequestHandler != null) {
            mActiveUserRequestHandler.removeCallbacks(mRunnable);
        }
        mActiveUserRequestHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                new CoordinationTask().execute(intent);
                // The next round is queued 30 seconds after this one is launched, not after its
                // request finishes.
                mActiveUserRequestHandler.postDelayed(this, 30 * 1000);
            }
        };
        // Runs the first round at once instead of waiting 30 seconds.
        mRunnable.run();
        // If the process is killed, the system does not restart the service; polling resumes only
        // on the next startService.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActiveUserRequestHandler.removeCallbacks(mRunnable);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One round of the poll; a new instance is made each round because an AsyncTask runs only
     * once.
     */
    private class CoordinationTask extends AsyncTask<Intent, Void, Void> {

        @Override
        protected Void doInBackground(Intent... intents) {
            Intent intent = intents[0];
            ActiveArtistsPostRequest postRequest;
            JSONObject jsonObject;
            String sessionId = intent.getStringExtra(PerformanceFragment.SESSION);
            // getDoubleExtra returns 0 when the extra is absent, which the check below relies on.
            double lat = intent.getDoubleExtra(PerformanceFragment.LATITUDE, 0);
            double lng = intent.getDoubleExtra(PerformanceFragment.LONGITUDE, 0);
            int radius = 35000;
            jsonObject = new JSONObject();
            try {
                jsonObject.put(PerformanceFragment.SESSION, sessionId);
                jsonObject.put("radius", radius);
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            postRequest = new ActiveArtistsPostRequest();

            // Skips the request when either coordinate is exactly 0, which covers missing extras.
            if (lat != 0 && lng != 0) {
                String result = postRequest.createCustomRequest(jsonObject);
                // A null result sends no broadcast, so the fragment's receiver gets nothing that
                // round.
                if(result != null){
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(PerformanceFragment.ACTIVE_ARTISTS_BROADCAST_ACTION);
                    broadcastIntent.putExtra(PerformanceFragment.RESULT_BROADCAST, result);
                    // LocalBroadcastManager delivers to receivers on the main thread, though this
                    // runs on a worker thread.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                }
            }
            return null;
        }
    }
}
