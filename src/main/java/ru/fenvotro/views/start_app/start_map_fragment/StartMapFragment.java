/*
 * Shows a map with the user's position and a marker for each active artist, and links to login and
 * registration. In onResume it creates the location request and listener once, then asks the
 * presenter to start the client connection, which leads to onGoogleClientConnect. That method
 * builds a GoogleApiClient and, once both location permissions are held, connects it, requests
 * updates and asks for the map. The first fix after each start launches the polling service. Its
 * broadcasts go through the presenter back into onDownloadIcons, onUpdateMarkersPosition and
 * onDeleteMarkersPosition. onStop undoes the start: it stops updates and the service, resets the
 * first-show flag, clears the presenter's list and disconnects.
 */
package ru.fenvotro.views.start_app.start_map_fragment;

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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;
import ru.fenvotro.views.registration.step1.RegistrationFragmentStep_1;

public class StartMapFragment extends BaseApplicationFragment implements StartMapFragmentView, OnMapReadyCallback {

    /**
     * The action the polling service broadcasts under and the receiver filters on; both sides must
     * use this exact string.
     */
    public static final String ACTIVE_ARTISTS_BROADCAST_ACTION = "ru.fenvotro.views.start_app.start_map_fragment.StartMapActiveArtistsIntentService.active_artists_broadcasts_action";
    /**
     * Extra key that carries the raw response string from the service to the receiver.
     */
    public static final String RESULT_BROADCAST = "result_broadcast";
    /**
     * Request code that routes the location permission result back to the case in
     * onRequestPermissionsResult.
     */
    private static final int GOOGLE_CLIENT_CONNECT_PERMISSION = 128;
    private static final String AUTHORIZATION_FRAGMENT_TAG = "authorization_fragment";


    /**
     * Filled by the injection in onCreate, so it is ready before onResume first needs it.
     */
    @Inject
    PermissionsUtils mPermissionsUtils;

    /**
     * Picasso holds targets weakly: each avatar load's target is kept here until it ends.
     */
    private final List<Target> mTargets = new ArrayList<>();
    private Toolbar mToolbar;
    private MapView mMapView;
    private GoogleMap mGoogleMap;
    private Intent mActiveArtistsServiceIntent;
    private BroadcastReceiver mBroadcastReceiver;
    private TextView mLoginLink;
    private TextView mRegistrationLink;
    /**
     * Created on the first registration click and reused on later clicks.
     */
    private RegistrationFragmentStep_1 mRegistrationFragmentStep1;
    /**
     * Null means the user's marker has not been added to the current map yet;
     * onChangeMyPositionOnMap tests this.
     */
    private MarkerOptions mMyMarker;
    private Marker mMyPositionMarker;

    /**
     * Map markers of active artists keyed by artist ID, used to move or remove them when later
     * polls arrive.
     */
    private LongSparseArray<Marker> activeMarkers = new LongSparseArray<>();
    /**
     * Rebuilt on each onGoogleClientConnect and disconnected in onStop.
     */
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationListener mLocationListener;

    @InjectPresenter
    StartMapFragmentPresenter mPresenter;

    public StartMapFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before mPermissionsUtils is first used.
        MusicBoomApplication.getComponent(this.getContext()).inject(this);

        // Passes the response string to the presenter, which compares it with the current list and
        // calls back into the marker methods.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String response = intent.getStringExtra(RESULT_BROADCAST);
                mPresenter.checkResultFromReceiver(response);

            }
        };

        IntentFilter intentFilter = new IntentFilter(ACTIVE_ARTISTS_BROADCAST_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver stays registered for the
        // fragment's whole life, even while the fragment is stopped.
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_map_fragment, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.bottom_nav_performance_title);

        // The cast requires the host activity to be an AppCompatActivity.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(mToolbar);
        mMapView = view.findViewById(R.id.map);
        // A MapView needs its host's lifecycle calls forwarded, which is why onStart, onResume,
        // onStop, onDestroy, onSaveInstanceState and onLowMemory each call through to it.
        mMapView.onCreate(savedInstanceState);

        mLoginLink = view.findViewById(R.id.login);
        mLoginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorizationFragment authorizationFragment = AuthorizationFragment.newInstance();
                // Adds the replacement to the back stack, so Back returns to this map screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, authorizationFragment, AUTHORIZATION_FRAGMENT_TAG).addToBackStack(null).commit();
            }
        });

        mRegistrationLink = view.findViewById(R.id.registration);
        mRegistrationLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mRegistrationFragmentStep1 == null){
                    mRegistrationFragmentStep1 = RegistrationFragmentStep_1.newInstance();
                }
                // Because the same instance is reused, a repeated click replaces the container
                // with the fragment that was shown before.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mRegistrationFragmentStep1).addToBackStack(null).commit();
            }
        });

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
        // Done before any connection attempt, so the presenter can act first if Play services are
        // missing.
        mPresenter.checkAvailablePlayServices(getActivity());

        // Must run before the connection starts, because the connection callback passes
        // mLocationRequest and mLocationListener to the location API.
        createLocationListener();

        mPresenter.startGoogleClientConnect();

        mMapView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case GOOGLE_CLIENT_CONNECT_PERMISSION:
                // Both coarse and fine location are required. grantResults follows the order of
                // the requested permission array; an interrupted request delivers empty results.
                if(grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED){
                    googleClientConnect(this.getActivity(), mPermissionsUtils);
                } else {
                    // Denying either permission removes this fragment, so the map is not shown
                    // without location.
                    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
        // Updates can only be removed from a connected client.
        if(mGoogleApiClient.isConnected()){
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
        }
        // stopService matches the service by its component, so a new Intent stops the running
        // instance.
        mActiveArtistsServiceIntent = new Intent(StartMapFragment.this.getContext(), StartMapActiveArtistsIntentService.class);
        getActivity().stopService(mActiveArtistsServiceIntent);
        // Resetting the flag makes the next first fix after a restart start the polling service
        // again.
        mPresenter.setFirstShowMap(true);
        mPresenter.destroyActiveList();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Every avatar load still pending is cancelled.
        for (Target target : mTargets) {
            Picasso.get().cancelRequest(target);
        }
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(mBroadcastReceiver);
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
        // The marker is added and the camera animated to zoom 15 only on the first fix. Later
        // fixes move that marker without moving the camera.
        LatLng myLocation = new LatLng(mPresenter.getCurrentLocation().getLatitude(), mPresenter.getCurrentLocation().getLongitude());
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(myLocation, StartMapFragmentPresenter.DEFAULT_ZOOM);
        if(mMyMarker == null) {
            mMyMarker = new MarkerOptions();
            mMyMarker.position(myLocation);
            mMyPositionMarker = mGoogleMap.addMarker(mMyMarker);
            mGoogleMap.animateCamera(center);
        } else {
            mMyPositionMarker.setPosition(myLocation);
        }
    }

    @Override
    public void onGoogleClientConnect() {
        // An earlier client (connected when the permission was granted before this resume) is let
        // go first, as onStop does.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
            }
            mGoogleApiClient.disconnect();
        }
        // Each call builds a fresh client that holds only the LocationServices API.
        mGoogleApiClient = new GoogleApiClient.Builder(this.getActivity()).addApi(LocationServices.API).build();
        googleClientConnect(this.getActivity(), mPermissionsUtils);
    }

    @Override
    public void onUpdateMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> activeList) {
        for (ActiveArtistMapBean activeArtistMapBean : activeList) {
            // Only artists that already have a marker are moved. An artist whose avatar is still
            // loading has no entry yet and is skipped on this pass.
            Marker marker = activeMarkers.get(activeArtistMapBean.getArtistId());
            if (marker != null) {
                marker.setPosition(new LatLng(activeArtistMapBean.getLatitude(), activeArtistMapBean.getLongitude()));

            }
        }
    }

    @Override
    public void onDeleteMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> deletedList) {
        for(ActiveArtistMapBean activeArtistMapBean : deletedList){
            Marker marker = activeMarkers.get(activeArtistMapBean.getArtistId());
            if(marker != null) {
                marker.remove();
                // The entry is dropped together with the map marker, so a later add for the same
                // ID creates a new marker.
                activeMarkers.delete(activeArtistMapBean.getArtistId());
            }
        }
    }

    @Override
    public void onDownloadIcons(final ActiveArtistMapBean activeArtistMapBean) {
        // Kept in mTargets because Picasso holds targets only weakly, and a Target held nowhere
        // else could be collected before the bitmap arrives.
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removed first so the list holds only loads that are still pending.
                mTargets.remove(this);
                // The bean is recorded with the presenter even when the map is not ready. In that
                // case no marker is added.
                mPresenter.addActiveBean(activeArtistMapBean.getArtistId(), activeArtistMapBean);

                if(mGoogleMap != null){
                    View markerLayout = getLayoutInflater().inflate(R.layout.marker_layout, null);
                    Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(activeArtistMapBean.getLatitude(), activeArtistMapBean.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerLayout, bitmap)))
                            .anchor(0.5f, 0.5f));
                    // The tag is the artist ID boxed as a Long. onMarkerClick casts it back to
                    // Long to open the profile.
                    marker.setTag(activeArtistMapBean.getArtistId());
                    activeMarkers.put(activeArtistMapBean.getArtistId(), marker);
                }
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed load adds no marker and does not record the bean with the presenter.
                mTargets.remove(this);
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
        };
        // A null or empty avatar URL skips the download and goes straight to a default pin.
        if (!TextUtils.isEmpty(activeArtistMapBean.getAvatarUrl())) {
            mTargets.add(target);
            // The avatar is resized to 80 by 80 pixels and both memory and disk caches are
            // bypassed, so every load is fetched over the network.
            Picasso.get().load(activeArtistMapBean.getAvatarUrl()).resize(80, 80).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(target);
        } else {
            mPresenter.addActiveBean(activeArtistMapBean.getArtistId(), activeArtistMapBean);
            if(mGoogleMap != null){
                // With no avatar URL, a default pin with hue 270 is added at once.
                Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(activeArtistMapBean.getLatitude(), activeArtistMapBean.getLongitude()))
                        .icon(BitmapDescriptorFactory.defaultMarker(270.0f)));
                marker.setTag(activeArtistMapBean.getArtistId());
                activeMarkers.put(activeArtistMapBean.getArtistId(), marker);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // A map made again (after the back stack) has no user's marker yet; the next fix adds it.
        mMyMarker = null;
        // Returning true consumes the click, so the map's default marker behaviour is skipped.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The user's own marker has no tag, so clicking it does nothing.
                if(marker.getTag() != null) {
                    Long tag = (Long) marker.getTag();
                    mPresenter.showArtistProfileById(getActivity().getSupportFragmentManager(), tag);
                }
                return true;
            }
        });
    }

    private Bitmap getMarkerBitmapFromView(View view, Bitmap bitmap){
        CircleImageView markerImage = view.findViewById(R.id.marker);
        markerImage.setImageBitmap(bitmap);
        // Measuring with UNSPECIFIED lets the view take its natural size. Laying it out at that
        // size gives draw real bounds.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap is sized to the measured view. For example, a layout that measures 100 by 100
        // gives a 100 by 100 ARGB_8888 bitmap for the marker icon.
        Bitmap returnBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = view.getBackground();
        if(drawable != null) {
            drawable.draw(canvas);
        }
        view.draw(canvas);
        return returnBitmap;
    }

    public void googleClientConnect(FragmentActivity fragmentActivity, PermissionsUtils permissionsUtils){
        // Updates start only when both coarse and fine location are already granted. Otherwise the
        // request's result comes back to onRequestPermissionsResult, which calls this method again
        // on success.
        if(permissionsUtils.checkPermissions(fragmentActivity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION})){
            onRequestLocationUpdates();
        } else {
            permissionsUtils.requestPermissions(this,
                    fragmentActivity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    GOOGLE_CLIENT_CONNECT_PERMISSION);
        }
    }

    private void onRequestLocationUpdates(){
        // connect only starts the connection. The location request is made in onConnected, once
        // the client is actually connected.
        mGoogleApiClient.connect();
        mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                // Returns without requesting updates when neither location permission is held.
                if (ActivityCompat.checkSelfPermission(StartMapFragment.this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(StartMapFragment.this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
                }
            }
            @Override
            public void onConnectionSuspended(int i) {}
        });
        // The map is requested only here, so onMapReady runs only after the permission check has
        // passed.
        mMapView.getMapAsync(this);
    }

    private void createLocationListener(){
        // Created only once per fragment instance and reused on every later resume.
        if(mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Asks the fused provider for high-accuracy fixes about every 8000 ms.
            mLocationRequest.setInterval(8000);
        }
        if(mLocationListener == null){
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mPresenter.setCurrentLocation(location);
                    // The flag limits the service start to the first fix after each start. Every
                    // fix still updates the user's marker.
                    if(mPresenter.isFirstShowMap()){
                        mActiveArtistsServiceIntent = new Intent(StartMapFragment.this.getContext(), StartMapActiveArtistsIntentService.class);
                        getActivity().startService(mActiveArtistsServiceIntent);
                        mPresenter.setFirstShowMap(false);
                    }
                    mPresenter.changeMyPositionOnMap();
                }
            };
        }
    }
}
