package ru.fenvotro.views.main_page.artist_work_area;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * Artist work area. On open it asks whether a performance is running. Start takes one location fix
 * and starts MyService with it; stop stops the service and sends the end of the performance.
 */
public class ArtistWorkAreaFragment extends BaseApplicationFragment implements ArtistWorkAreaView {

    /**
     * Extra keys shared with MyService. They are also the JSON field names of the service's
     * request body.
     */
    public static final String SESSION = "sessionId";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    private static final String USER_ARTIST_BEAN_EXTRA = "user_artist_bean_extra";
    private static final String ERROR_OPERATION = "error_operation";
    /**
     * Matched in onRequestPermissionsResult.
     */
    private static final int START_PERFORMANCE_PERMISSION = 109;

    @InjectPresenter
    ArtistWorkAreaPresenter mPresenter;

    @Inject
    PermissionsUtils mPermissionsUtils;

    @Inject
    NetworkUtils mNetworkUtils;

    private UserArtistBean mArtistBean;
    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    private TextView mEarnedMoney;
    private Button mStartButton;
    private Button mStopButton;
    private TextView mWebsiteLink;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationListener mLocationListener;

    /**
     * The bean travels in the arguments bundle, and onCreate reads it back from there.
     */
    public static ArtistWorkAreaFragment newInstance(UserArtistBean userArtistBean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_ARTIST_BEAN_EXTRA, userArtistBean);
        ArtistWorkAreaFragment fragment = new ArtistWorkAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the check in onResume and the button clicks, which use both
        // utils.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        mArtistBean = getArguments().getParcelable(USER_ARTIST_BEAN_EXTRA);
        // A running service sends its replies to this screen's presenter from now on.
        MyService.setPresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artist_work_area_fragment, container, false);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.bottom_nav_work_area_title);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        mProgressBar = view.findViewById(R.id.progressBar);
        mEarnedMoney = view.findViewById(R.id.earned_money);
        mStartButton = view.findViewById(R.id.start_performance_button);
        mStopButton = view.findViewById(R.id.stop_performance_button);
        mWebsiteLink = view.findViewById(R.id.website_link);

        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is started from the first location fix, see createLocationListener.
                googleClientConnect(getActivity(), mPermissionsUtils);
            }
        });
        mStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopService matches on the component only, so an intent without extras stops
                // the running service.
                getActivity().stopService(new Intent(getContext(), MyService.class));
                mPresenter.setPerformanceStart(true);
                showPerformanceButtons();
                mPresenter.stopPerformance(getContext(), mArtistBean, mNetworkUtils);
            }
        });
        mWebsiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.startBrowserLink(getActivity());
            }
        });
        showPerformanceButtons();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is attached by now, so a fail dialog of the check is shown. The check runs
        // once per presenter; its answer decides which button is shown.
        if (mPresenter.isFirstRequest()) {
            mPresenter.checkActivePerformanceRequest(getContext(), mArtistBean, mNetworkUtils);
            mPresenter.setFirstRequest(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Results follow the order requested in googleClientConnect: coarse, then fine.
            case START_PERFORMANCE_PERMISSION:
                // Without both permissions the performance is not started.
                if (grantResults.length >= 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    googleClientConnect(getActivity(), mPermissionsUtils);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A fix still awaited when the screen stops is given up; the client exists only after a
        // start click.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onHideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onShowProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailDialog(int failTextId) {
        BaseApplicationAlertDialogFragment.newDialog(getString(R.string.request_fail_message),
                getString(failTextId), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onSuccessUpdatePerformance(String earnedMoney) {
        mEarnedMoney.setText(getString(R.string.work_area_current_earnings, earnedMoney));
    }

    @Override
    public void onSuccessStopPerformance(String earnedMoney) {
        mEarnedMoney.setText(getString(R.string.work_area_earned_money, earnedMoney));
    }

    @Override
    public void onPerformanceExist() {
        mPresenter.setPerformanceStart(false);
        showPerformanceButtons();
    }

    @Override
    public void onPerformanceNotExist() {
        mPresenter.setPerformanceStart(true);
        showPerformanceButtons();
    }

    /**
     * The presenter's flag is true while a performance can be started: then only the start button
     * is shown, otherwise only the stop button.
     */
    private void showPerformanceButtons() {
        if (mPresenter.isPerformanceStart()) {
            mStartButton.setVisibility(View.VISIBLE);
            mStopButton.setVisibility(View.GONE);
        } else {
            mStartButton.setVisibility(View.GONE);
            mStopButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Connects only when both location permissions are granted. Otherwise it asks for them and
     * continues in onRequestPermissionsResult.
     */
    private void googleClientConnect(FragmentActivity activity, PermissionsUtils permissionsUtils) {
        if (permissionsUtils.checkPermissions(activity,
                new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION})) {
            onRequestLocationUpdates();
        } else {
            permissionsUtils.requestPermissions(this, activity, new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION},
                    START_PERFORMANCE_PERMISSION);
        }
    }

    private void onRequestLocationUpdates() {
        createLocationListener();
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                // googleClientConnect connects only once both permissions are granted.
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, mLocationRequest, mLocationListener);
            }

            @Override
            public void onConnectionSuspended(int i) {
                // not used
            }
        });
        mGoogleApiClient.connect();
    }

    private void createLocationListener() {
        // Created once and reused for later starts.
        if (mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(8000);
        }
        if (mLocationListener == null) {
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Only the first fix is used: the service sends these coordinates with the
                    // start and with every update.
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                    mGoogleApiClient.disconnect();
                    Intent serviceIntent = new Intent(getContext(), MyService.class);
                    serviceIntent.putExtra(SESSION, mArtistBean.getSessionId());
                    serviceIntent.putExtra(LATITUDE, location.getLatitude());
                    serviceIntent.putExtra(LONGITUDE, location.getLongitude());
                    getActivity().startService(serviceIntent);
                    mPresenter.setPerformanceStart(false);
                    showPerformanceButtons();
                }
            };
        }
    }
}
