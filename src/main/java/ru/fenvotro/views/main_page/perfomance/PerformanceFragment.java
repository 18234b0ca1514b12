/*
 * Shows a map with the user's position and markers for active artists near it.
 * onGoogleClientConnect builds a location client and, once both location permissions are held,
 * connects it, asks for the map and subscribes mLocationListener to fixes about every 8 seconds.
 * Each fix goes to the presenter; the first one after a start also starts
 * ActiveArtistsIntentService with that fix and the session id, and the service's broadcast replies
 * reach the presenter through the receiver. The PerformanceView callbacks add, move and remove
 * artist markers, keyed by artist id in activeMarkers, and a marker click opens that artist's
 * profile. onStop undoes this: updates, service and client stop and the first-fix flag is reset.
 */
package ru.fenvotro.views.main_page.perfomance;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.ActiveArtistMapBean;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class PerformanceFragment extends BaseApplicationFragment
        implements PerformanceView, OnMapReadyCallback{

    /**
     * Action shared with ActiveArtistsIntentService; the receiver registered in onCreate listens
     * only for it.
     */
    public static final String ACTIVE_ARTISTS_BROADCAST_ACTION = "ru.fenvotro.views.main_page.perfomance.active_artists_broadcasts_action";
    /**
     * Extra holding the service's raw reply string.
     */
    public static final String RESULT_BROADCAST = "result_broadcast";
    /**
     * Extra key for the session id; the service also uses it as the JSON key in its request body.
     */
    public static final String SESSION = "sessionId";
    /**
     * Extra keys for the fix's coordinates, which the service reads with 0 as the default.
     */
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "long";
    private static final String USER_BEAN_EXTRA = "user_bean_extra";
    /**
     * Request code that ties the permission request in googleClientConnect to its branch in
     * onRequestPermissionsResult.
     */
    private static final int GOOGLE_CLIENT_CONNECT_PERMISSION = 108;

    @InjectPresenter
    PerformancePresenter mPresenter;

    @Inject
    PermissionsUtils mPermissionsUtils;

    private Toolbar mToolbar;
    /**
     * User from the fragment arguments; supplies the session id for the service and is passed on
     * when a marker opens an artist profile.
     */
    private UserBean mBean;
    private MapView mMapView;
    private GoogleMap mGoogleMap;
    /**
     * Picasso holds targets weakly: each avatar load's target is kept here until it ends.
     */
    private final List<Target> mTargets = new ArrayList<>();
    private BroadcastReceiver mBroadcastReceiver;
    private Intent mActiveArtistsServiceIntent;
    /**
     * Built in onGoogleClientConnect; onStop removes its location updates and disconnects it.
     */
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationListener mLocationListener;
    /**
     * Null until the first fix after the map is ready; whether it is null decides if a fix adds
     * the user's marker or moves it.
     */
    private MarkerOptions mMyMarker;
    private Marker mMyPositionMarker;
    /**
     * Artist markers on the map keyed by artist id, so updates and deletes can find them.
     */
    private LongSparseArray<Marker> activeMarkers = new LongSparseArray<>();

    /**
     * The bean travels in the arguments, which the system restores when it recreates the fragment.
     */
    public static PerformanceFragment newInstance(UserBean beanFromActivity) {
        Bundle args = new Bundle();
        args.putParcelable(USER_BEAN_EXTRA, beanFromActivity);
        PerformanceFragment fragment = new PerformanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger fills mPermissionsUtils here, before onResume first uses it.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        mBean = getArguments().getParcelable(USER_BEAN_EXTRA);
        // Registered here and unregistered in onDestroy, so it spans the whole fragment lifetime;
        // each broadcast's string goes to the presenter to parse.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String resultString = intent.getStringExtra(RESULT_BROADCAST);
                mPresenter.checkResultFromReceiver(resultString);
            }
        };
        IntentFilter intentFilter = new IntentFilter(ACTIVE_ARTISTS_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.performance_fragment, container, false);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.bottom_nav_performance_title);
        // The host must be an AppCompatActivity for this cast and for the toolbar to act as its
        // action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        mMapView = view.findViewById(R.id.map);
        // MapView needs its lifecycle forwarded; onStart, onResume, onStop, onDestroy,
        // onSaveInstanceState and onLowMemory below pass on theirs.
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.checkAvailablePlayServices(getActivity());
        // The location request and listener must exist before the client connects, since
        // onConnected passes both to requestLocationUpdates.
        createLocationListener();
        mPresenter.startGoogleClientConnect();
        mMapView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case GOOGLE_CLIENT_CONNECT_PERMISSION:
                // an interrupted request delivers empty results
                if (grantResults.length >= 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Index 0 is coarse and 1 fine, in the order googleClientConnect requested
                    // them; with both granted it checks again and now connects.
                    googleClientConnect(getActivity(), mPermissionsUtils);
                } else {
                    // On any denial the fragment removes itself from the activity.
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .remove(this)
                            .commit();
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
        mMapView.onStop();
        // Removing updates needs a connected client, hence the check.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
        }
        // stopService matches on the component, so a new Intent naming the class stops the running
        // service.
        mActiveArtistsServiceIntent = new Intent(getContext(), ActiveArtistsIntentService.class);
        getActivity().stopService(mActiveArtistsServiceIntent);
        // The next fix after a restart then starts the service again with a fresh position.
        mPresenter.setFirstShowMap(true);
        mPresenter.destroyActiveList();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Cancels the pending avatar loads.
        for (Target target : mTargets) {
            Picasso.get().cancelRequest(target);
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onChangeMyPositionOnMap() {
        // The position is read back from the presenter, where the location listener stores each
        // fix.
        LatLng position = new LatLng(mPresenter.getCurrentLocation().getLatitude(),
                                                mPresenter.getCurrentLocation().getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, PerformancePresenter.DEFAULT_ZOOM);
        // The first fix adds the user's marker and zooms to level 15; later fixes only move
        // that marker.
        if (mMyMarker == null) {
            mMyMarker = new MarkerOptions();
            mMyMarker.position(position);
            mMyPositionMarker = mGoogleMap.addMarker(mMyMarker);
            mGoogleMap.animateCamera(cameraUpdate);
        } else {
            mMyPositionMarker.setPosition(position);
        }
    }

    @Override
    public void onGoogleClientConnect() {
        // Builds a new client on every call; an earlier one (connected when the permission was
        // granted before this resume) is let go first, as onStop does.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
            }
            mGoogleApiClient.disconnect();
        }
        // The client is built without connection callbacks; onRequestLocationUpdates registers
        // them once permission is held.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .build();
        googleClientConnect(getActivity(), mPermissionsUtils);
    }


    @Override
    public void onUpdateMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> list) {
        // Only artists that already have a marker move; new ids get theirs through
        // onDownloadIcons. A CopyOnWriteArrayList iterates a snapshot, so changes to the list
        // during the loop do not throw.
        for (ActiveArtistMapBean b: list) {
            Marker m = activeMarkers.get(b.getArtistId());
            if (m != null) {
                m.setPosition(new LatLng(b.getLatitude(), b.getLongitude()));
            }
        }
    }

    @Override
    public void onDeleteMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> deletingArtistList) {
        // Removing the entry as well lets a later onDownloadIcons for that id add a fresh marker;
        // ids without a marker are skipped.
        for (ActiveArtistMapBean b: deletingArtistList) {
            Marker m = activeMarkers.get(b.getArtistId());
            if (m != null) {
                m.remove();
                activeMarkers.delete(b.getArtistId());
            }
        }
    }

    @Override
    public void onDownloadIcons(final ActiveArtistMapBean bean) {
        // mTargets holds a strong reference because Picasso holds targets weakly.
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Dropped from mTargets first, since the load is over either way.
                mTargets.remove(this);
                // The bean reaches the presenter even when the map is not ready yet; only the
                // marker is skipped then.
                mPresenter.addActiveBean(bean.getArtistId(), bean);
                if (mGoogleMap != null) {
                    View view = getLayoutInflater().inflate(R.layout.marker_layout, null);
                    // The avatar is drawn into marker_layout and anchored at its centre, 0.5 by
                    // 0.5, so the circle sits on the artist's position.
                    Marker m = mGoogleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(bean.getLatitude(), bean.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromBitmap(
                                    getMarkerBitmapFromView(view, bitmap)))
                            .anchor(0.5f, 0.5f));
                    // The tag carries the artist id that the click listener set in onMapReady
                    // reads back.
                    m.setTag(bean.getArtistId());
                    activeMarkers.put(bean.getArtistId(), m);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed load places no marker and does not pass the bean to the presenter.
                mTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // With no avatar URL a default marker with hue 270 is placed, and the bean goes to the
        // presenter at once.
        if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
            mTargets.add(target);
            // Resized to 80 by 80 px, with neither the memory nor the disk cache read or written,
            // so each call fetches the avatar afresh.
            Picasso.get()
                    .load(bean.getAvatarUrl())
                    .resize(80, 80)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(target);
        } else {
            mPresenter.addActiveBean(bean.getArtistId(), bean);
            if (mGoogleMap != null) {
                Marker m = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(bean.getLatitude(), bean.getLongitude()))
                        .icon(BitmapDescriptorFactory.defaultMarker(270)));
                m.setTag(bean.getArtistId());
                activeMarkers.put(bean.getArtistId(), m);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // A map made again (after the back stack) has no user's marker yet; the next fix adds it.
        mMyMarker = null;
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only artist markers have a tag; the user's marker has none, so a click on it
                // does nothing.
                if (marker.getTag() != null) {
                    Long artistId = (Long) marker.getTag();
                    mPresenter.showArtistProfileById(getActivity().getSupportFragmentManager(), artistId, mBean);
                }
                // Returning true consumes the click, so the map neither centres the camera nor
                // opens an info window.
                return true;
            }
        });
    }

    /**
     * Renders the inflated marker layout with the avatar into a bitmap: measuring with UNSPECIFIED
     * gives the view its natural size, layout places it at the origin, and the bitmap gets exactly
     * that size; for example a 60 by 60 px layout gives a 60 by 60 ARGB_8888 bitmap of 14,400
     * bytes.
     */
    private Bitmap getMarkerBitmapFromView(View view, Bitmap bitmap) {
        CircleImageView markerImage = view.findViewById(R.id.marker);
        markerImage.setImageBitmap(bitmap);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = view.getBackground();
        // The background is drawn first so the view's content lands on top of it.
        if (drawable != null)
            drawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Connects only when permissionsUtils reports both location permissions held; otherwise it
     * asks for them with GOOGLE_CLIENT_CONNECT_PERMISSION, and onRequestPermissionsResult calls
     * back here once both are granted.
     */
    public void googleClientConnect(FragmentActivity activity, PermissionsUtils permissionsUtils) {
        if (permissionsUtils.checkPermissions(activity,
                new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION})) {
            onRequestLocationUpdates();
        } else {
            permissionsUtils.requestPermissions(this, activity, new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION ,
                    Manifest.permission.ACCESS_FINE_LOCATION},
                    GOOGLE_CLIENT_CONNECT_PERMISSION);
        }
    }
    
    /**
     * connect is asynchronous, and a client that is already connected when callbacks are
     * registered gets onConnected at once, so registering after connect loses no event.
     */
    private void onRequestLocationUpdates() {
        mGoogleApiClient.connect();
        mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                // Returns only when neither fine nor coarse is granted; either one is enough to go
                // on.
                if (ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient, mLocationRequest, mLocationListener);
                }
            }

            @Override
            public void onConnectionSuspended(int i) {
                // not used
            }
        });
        // Asks for the map alongside the connect; onMapReady stores it, and markers are placed
        // only once it is set.
        mMapView.getMapAsync(this);
    }

    private void createLocationListener() {
        // The request and the listener are each created once and reused on later resumes.
        if (mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 8000 ms: high-accuracy fixes about every 8 seconds.
            mLocationRequest.setInterval(8000);
        }
        if (mLocationListener == null) {
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Stored before changeMyPositionOnMap, since onChangeMyPositionOnMap reads the
                    // position from the presenter.
                    mPresenter.setCurrentLocation(location);
                    // True on the first fix after a start (onStop resets it), so the service
                    // starts once per visible period and keeps polling with that first fix's
                    // coordinates.
                    if (mPresenter.isFirstShowMap()) {
                        //start service with Location updates
                        mActiveArtistsServiceIntent = new Intent(getContext(), ActiveArtistsIntentService.class);
                        mActiveArtistsServiceIntent.putExtra(SESSION, mBean.getSessionId());
                        mActiveArtistsServiceIntent.putExtra(LATITUDE, location.getLatitude());
                        mActiveArtistsServiceIntent.putExtra(LONGITUDE, location.getLongitude());
                        getActivity().startService(mActiveArtistsServiceIntent);
                        mPresenter.setFirstShowMap(false);
                    }
                    //only move the position on the map
                    mPresenter.changeMyPositionOnMap();
                }
            };
        }
    }
}
