/*
 * Shows the user's position on a Google map and, on request, fetches nearby establishments within
 * a typed radius and drops a marker for each. The map fragment hands the map to onMapReady. A
 * GoogleApiClient built in onCreate and connected in onStart reports to onConnected, which reads
 * the last known location into searchCentre and marks it. getPoints sends searchCentre and the
 * radius to the points service, and the reply goes through parsePoints into pointList and then to
 * showPoints. Both the map and a location must exist before a search can show anything, and
 * nothing here clears earlier markers.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.Point;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own map-ready callback, client connection callback, connection-failure listener and
 * location listener, so every asynchronous result lands on the fields below.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Request code passed with the fine-location prompt in onConnected.
     */
    final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 100;
    private GoogleMap mMap;
    Button btnGetPoints;
    EditText etRadius;
    /**
     * Text forms of the latest coordinates, written in onConnected and onLocationChanged. Searches
     * read searchCentre instead.
     */
    String lat, lon;
    /**
     * Replaced with a fresh list on every parse; showPoints draws from it.
     */
    List<Point> pointList;
    Point searchCentre;
    Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        makeActionOverflowMenuShown();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.labour_hdpi);
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#FFEEC621"));
        actionBar.setBackgroundDrawable(colorDrawable);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady, and mMap is null until then.
        mapFragment.getMapAsync(this);
        // Only builds the client; connecting happens in onStart, which runs after onCreate.
        buildGoogleApiClient();
        etRadius = findViewById(R.id.etRadius);
        btnGetPoints = findViewById(R.id.btnGetPoints);
        btnGetPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radius text is sent as typed once checkETValidation accepts the field;
                // otherwise no request is made.
                if (checkETValidation(etRadius)) {
                    getPoints(etRadius.getText().toString());
                } else {
                    showAlert(MapsActivity.this, "Alert", "Please enter radius");
                }
            }
        });

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    public void getPoints(String rad) {
        // searchCentre stays null until a last known location has been read in onConnected.
        if (searchCentre == null) {
            showAlert(this, "Alert", "Unable to get your location, please try again");
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        // District, category and type are fixed at 0 here, so only the position and the Distance
        // text vary between searches.
        rp.put("District", 0);
        rp.put("BusinessCategory", 0);
        rp.put("BusinessType", 0);
        rp.put("Latitude", searchCentre.getLat());
        rp.put("Longitude", searchCentre.getLon());
        rp.put("Distance", rad);
        showProgress(this, "Please wait...");
        // Timeout of 60,000 ms; the progress dialog stays up until one of the two callbacks below
        // closes it.
        client.setTimeout(1000 * 60);
        client.get(AppConstant.POINTS_URL, rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String res) {
                stopProgress();
                // A null body gets the same alert as a network failure.
                if (res != null) {
                    parsePoints(res);

                } else {
                    showAlert(MapsActivity.this, "Alert", "Unable to get points, please try again");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
                stopProgress();
                showAlert(MapsActivity.this, "Alert", "Unable to get points, please try again");
            }
        });
    }

    /**
     * Expects {"Map_Data":{"rows":[[...],...]}}, where each row is an array read by position: 1
     * latitude, 2 longitude, 3 distance text, 4 establishment name, 5 district. Index 0 is not
     * read. Any parse error is only logged, so no alert appears, and because showPoints runs after
     * the loop, no marker from that reply is drawn.
     */
    public void parsePoints(String res) {
        pointList = new ArrayList<>();
        try {
            JSONObject jsnObj = new JSONObject(res);
            JSONObject jsnData = jsnObj.getJSONObject("Map_Data");
            JSONArray jsnArr = jsnData.getJSONArray("rows");
            // An empty rows array gives the no-establishment alert and leaves pointList empty.
            if (jsnArr.length() == 0) {
                showAlert(this, "Alert", "No establishment found in given radius");
                return;
            }
            for (int i = 0; i < jsnArr.length(); i++) {
                JSONArray jsnPointArr = jsnArr.getJSONArray(i);
                Point p = new Point();
                p.setLat(jsnPointArr.getDouble(1));
                p.setLon(jsnPointArr.getDouble(2));
                p.setDistance(jsnPointArr.getString(3));
                p.setEstName(jsnPointArr.getString(4));
                p.setDistrictName(jsnPointArr.getString(5));
                pointList.add(p);
            }
            showPoints();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs once the client connects. It asks for high-accuracy fixes every 10,000 ms and then
     * takes a single last-known fix as the search centre.
     */
    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000 * 10);
        // Without the permission, the prompt is shown and this call ends: neither updates nor the
        // last location can be had without it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
            return;
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

        // This can be null when no fix exists yet. In that case searchCentre stays unset and no
        // marker is added.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            lat = String.valueOf(mLastLocation.getLatitude());
            lon = String.valueOf(mLastLocation.getLongitude());

            searchCentre = new Point();
            // The coordinates make a round trip through the lat/lon strings; Java's
            // double-to-string conversion parses back to the same values.
            searchCentre.setLat(Double.parseDouble(lat));
            searchCentre.setLon(Double.parseDouble(lon));
            // Depends on onMapReady having run before the connection. If the client connects
            // first, searchCentre is still set so searches work, but no own-location marker is
            // drawn.
            if (mMap != null) {
                LatLng place = new LatLng(searchCentre.getLat(), searchCentre.getLon());
                mMap.addMarker(new MarkerOptions()
                        .position(place)
                        .title("Your current location"));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 14.0f));
            } else {
                showAlert(this, "Alert", "Unable to load map, please try again");
            }
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Only the strings are updated. The search centre and the marker keep the position from
        // onConnected.
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Replaces the client with a new, unconnected one, which is connected the next time onStart
     * runs.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        buildGoogleApiClient();
    }

    /**
     * Synchronized on the activity, so two callers cannot interleave while assigning
     * mGoogleApiClient.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the connect in onStart; the client is disconnected only when the activity is
        // destroyed, not when it stops.
        mGoogleApiClient.disconnect();
    }

    /**
     * Adds one marker per point on top of whatever the map already shows. A title reads like
     * "Name, District, 2.5 km", with the distance text used as given.
     */
    public void showPoints() {
        for (Point p : pointList) {

            LatLng markerLocation = new LatLng(p.getLat(), p.getLon());
            mMap.addMarker(new MarkerOptions()
                    .position(markerLocation)
                    .title(p.getEstName() + ", " + p.getDistrictName() + ", " + p.getDistance() + " km"));

        }
    }

}
