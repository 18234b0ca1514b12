/*
 * Polls for active artists in the background and hands each non-null result to the map screen
 * through a local broadcast. Each start cancels any earlier loop and posts a Runnable on a
 * main-thread Handler. That Runnable launches a CoordinationTask and reschedules itself. The task
 * does the network request off the main thread and broadcasts the response under the action and
 * extra key defined by StartMapFragment. Destroying the service removes the pending Runnable,
 * which ends the loop.
 */
package ru.fenvotro.views.start_app.start_map_fragment;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

public class StartMapActiveArtistsIntentService extends Service {

    private Handler mActiveUserRequestHandler;
    private Runnable mRunnable;

    /**
     * Runs one request per execution on the AsyncTask background thread. The Intent parameter is
     * passed in but not read.
     */
    private class CoordinationTask extends AsyncTask<Intent, Void, Void>{

        @Override
        protected Void doInBackground(Intent... params) {
            // A null response sends no broadcast, so the receiver only ever gets non-null strings.
            String response = new StartMapActiveArtistGetRequest().createCustomRequest();
            if(response != null) {
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction(StartMapFragment.ACTIVE_ARTISTS_BROADCAST_ACTION);
                broadcastIntent.putExtra(StartMapFragment.RESULT_BROADCAST, response);
                LocalBroadcastManager.getInstance(StartMapActiveArtistsIntentService.this.getApplicationContext()).sendBroadcast(broadcastIntent);
            }
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A start while running replaces the polling: the earlier loop is ended first.
        if (mActiveUserRequestHandler != null) {
            mActiveUserRequestHandler.removeCallbacks(mRunnable);
        }
        // onStartCommand runs on the main thread, so this Handler and every tick of the loop run
        // there too.
        mActiveUserRequestHandler = new Handler();
        // Polls the active artists every 30 seconds until the service is destroyed
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // An AsyncTask instance can execute only once, so each tick builds a new one.
                new CoordinationTask().execute(intent);
                mActiveUserRequestHandler.postDelayed(this, 30000);
            }
        };
        // Runs the first request at once instead of waiting 30 seconds.
        mRunnable.run();
        // If the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActiveUserRequestHandler.removeCallbacks(mRunnable);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
