/*
 * Lets the user take an inspection photo of an establishment, tag it with the device's GPS
 * coordinates and post it to an upload URL chosen by the "actionType" extra. A capture tap first
 * needs location permission and a fix. The lat and lon fields are filled by the fused location
 * client (onConnected, onLocationChanged) or by PauseProcess, which waits on a background thread
 * until lat is set. captureImage then creates a JPEG file and hands it to a camera app.
 * onActivityResult writes the coordinates into the file's EXIF data and shows the preview and
 * upload button, and uploadImage posts the file with the docket number, image type and
 * coordinates.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.gps.GPS;
import com.selteza.labourserviceportal.activity.gps.GPSTracker;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.UserProfile;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own Play services connection listener and location listener, so the client built in
 * buildGoogleApiClient reports straight back to this activity.
 */
public class InspectionActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static final String LOGIN_PREFERENCE = "LoginPreference";
    /**
     * Set only by setUrlToSaveInspection; stays null when actionType is not 1 to 4.
     */
    String url;
    int actionType;
    boolean isImageCaptured;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Volatile because PauseProcess reads these on a background thread while the location
     * callbacks write them on the main thread. They hold decimal degrees as text from
     * String.valueOf and are null until the first fix.
     */
    volatile String lat, lon;
    Button btnCapturePhoto, btnUploadPhoto;
    ImageView ivCapturedPhoto;
    String refId;

    Location mLastLocation;
    GPSTracker gpsTracker;
    /**
     * Absolute path of the file the camera app writes into; setPic, setLatLongWithImage and
     * uploadImage all read the photo through this path.
     */
    String mCurrentPhotoPath;

    File photoFile = null;
    /**
     * Receives the file made by createImageFile or by the storage permission result, since
     * createImageFile returns nothing.
     */
    File image = null;


    /**
     * These codes only tell the permission results apart; the camera's activity request code 100
     * is a separate space, so sharing the number with location causes no clash.
     */
    final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 100;
    final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 101;
    final int MY_PERMISSIONS_REQUEST_ACCESS_CAMERA = 102;

    Spinner spinImageTypes;
    TextView tvWelcomeUser, tvTitle;
    SharedPreferences sharedpreferences;

    UserProfile user;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspection);

        initializeViews();
        makeActionOverflowMenuShown();

        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true); // show or hide the default home button
        ab.setIcon(R.mipmap.labour_hdpi);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));
        isLoggedIn();

        btnUploadPhoto.setVisibility(View.GONE);
        // getInt returns 0 when the key is missing, and 0 matches no branch in
        // setUrlToSaveInspection.
        actionType = getIntent().getExtras().getInt("actionType");
        setUrlToSaveInspection(actionType);
        // The client is only built here; onStart, which runs after onCreate, connects it.
        buildGoogleApiClient();
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, MODE_PRIVATE);

        spinImageTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 0 keeps capture disabled, so a real type must be picked. The same
                // position is sent as ImageTypeId, so picking the third entry sends 2.
                if (pos == 0)
                    btnCapturePhoto.setEnabled(false);
                else
                    btnCapturePhoto.setEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        tvWelcomeUser.setText("Welcome - " + sharedpreferences.getString("UserName", "Guest"));
    }


    public void initializeViews() {
        btnCapturePhoto = findViewById(R.id.btnCapturePhoto);
        btnCapturePhoto.setOnClickListener(this);

        btnUploadPhoto = findViewById(R.id.btnUploadPhoto);
        btnUploadPhoto.setOnClickListener(this);

        ivCapturedPhoto = findViewById(R.id.imageView);

        spinImageTypes = findViewById(R.id.spinImageType);
        tvWelcomeUser = findViewById(R.id.tvWelcomeUser);
        tvTitle = findViewById(R.id.tvTitle);
        scrollView = findViewById(R.id.scrollView);
    }

    /**
     * Each value from 1 to 4 picks one upload URL constant and a matching Hindi title; any other
     * value leaves both url and the title unchanged.
     */
    public void setUrlToSaveInspection(int actionType) {
        if (actionType == 1) {
            url = AppConstant.UPLOAD_SHOP_INSPECTION_URL;
            tvTitle.setText("दुकान एवं स्थापना अधिनियम के अन्तर्गत स्थापना का निरिक्षण करें ");
        } else if (actionType == 2) {
            url = AppConstant.UPLOAD_CL_INSPECTION_URL;
            tvTitle.setText("ठेका श्रम अधिनियम (ठेकेदार) के अन्तर्गत स्थापना का निरिक्षण करें ");
        } else if (actionType == 3) {
            url = AppConstant.UPLOAD_PE_INSPECTION_URL;
            tvTitle.setText("ठेका श्रम अधिनियम (प्रमुख नियोजक)के अन्तर्गत स्थापना का निरिक्षण करें ");
        } else if (actionType == 4) {
            url = AppConstant.UPLOAD_BOC_INSPECTION_URL;
            tvTitle.setText("भवन एवं अन्य संनिर्माण संस्थान के अन्तर्गत स्थापना का निरिक्षण करें ");
        }
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(viewClick);
        switch (v.getId()) {
            case R.id.btnCapturePhoto:
                // Check for permission to use the device location
                int permissionCheck =
                        ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_FINE_LOCATION);

                // If permission not yet granted, ask the user
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // Ask the user for permission
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
                } else {
                    // The tracker only decides whether location is available; the coordinates used
                    // later come from lat and lon, not from this tracker.
                    gpsTracker = new GPSTracker(InspectionActivity.this);
                    gpsTracker.getLocation();
                    if (gpsTracker.canGetLocation()) {
                        // With no fix yet, PauseProcess waits off the main thread and calls
                        // captureImage when done; with a fix, capture starts at once.
                        if (lat == null) {
                            new PauseProcess().execute();
                        } else
                            captureImage();
                    } else {
                        gpsTracker.showSettingsAlert();
                    }
                }
                break;
            case R.id.btnUploadPhoto:
                uploadImage();
                break;
        }
    }

    /**
     * Needs storage permission (checked inside createImageFile) and camera permission. When either
     * is missing it requests it and stops, and onRequestPermissionsResult takes over. On a first
     * attempt without storage permission, image is still null, so the toast shows while the
     * permission dialog is open.
     */
    private void captureImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        // resolveActivity is null when no installed app handles image capture, and then nothing
        // happens.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go

            try {
                createImageFile();
                photoFile = image;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                int permissionCheck =
                        ContextCompat.checkSelfPermission(this,
                                Manifest.permission.CAMERA);

                // If permission not yet granted, ask the user
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_ACCESS_CAMERA);
                } else {
                    // The camera app writes the full-size photo into this content URI.
                    // getUriForFile needs the authority to match a declared FileProvider whose
                    // paths cover the file.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile));
                    // Request code 100 is the one onActivityResult checks.
                    startActivityForResult(takePictureIntent, 100);
                }
            } else
                Toast.makeText(getApplicationContext(), "Image file can't be created", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancelled capture nothing changes; the empty file made for it is left in place.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            isImageCaptured = true;
            // EXIF is written before the preview and upload button appear, so the file that gets
            // uploaded already carries the coordinates.
            setLatLongWithImage();

            setPic();
        }
    }

    private void createImageFile() throws IOException {
        int permissionCheck =
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If permission not yet granted, ask the user
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
        } else {
            // createTempFile inserts a random number between this prefix and ".jpg", so two
            // captures within the same second still get distinct files.
            String imageFileName = "image" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
            // App-specific external storage, which the FileProvider URI in captureImage points
            // into.
            File dirImages = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/SBM_DATA/");
            if (!dirImages.exists()) {
                dirImages.mkdirs();
            }
            image = File.createTempFile(imageFileName, ".jpg", dirImages);

            mCurrentPhotoPath = image.getAbsolutePath();
        }
        Log.e("Getpath", "Cool" + mCurrentPhotoPath);
    }

    private void setPic() {
        // Read the dimensions of the captured photo
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoWidth = bmOptions.outWidth;
        int photoHeight = bmOptions.outHeight;

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inPurgeable = true;

        ivCapturedPhoto.setVisibility(View.VISIBLE);

        // Glide decodes and scales the file for the ImageView off the main thread.
        Glide.with(this)
                .load(mCurrentPhotoPath)
                .into(ivCapturedPhoto);

        // The upload button only becomes visible after a successful capture, so uploadImage
        // normally runs with a photo path set.
        btnUploadPhoto.setVisibility(View.VISIBLE);
    }


    /**
     * Converts the decimal lat and lon strings through the GPS helpers and picks the hemisphere
     * refs from their signs. Any failure, such as a NullPointerException from parseDouble when lat
     * is null, is swallowed and the file keeps no GPS tags.
     */
    public void setLatLongWithImage() {
        try {
            ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lon);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPS.convert(latitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPS.latitudeRef(latitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPS.convert(longitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPS.longitudeRef(longitude));
            // saveAttributes rewrites the JPEG file in place with the new tags.
            exif.saveAttributes();
        } catch (Exception e) {
        }
    }

    /**
     * Sends a multipart POST to url with the photo and its details; the reply is shown as an
     * alert.
     */
    public void uploadImage() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file is missing.
            // The catch then skips every later put, and the request is still sent with only EstId.
            File imageFile = new File(mCurrentPhotoPath);
            params.put("EstId", getIntent().getExtras().getString("doketNumber"));
            params.put("Image", imageFile);
            // The spinner position, not its label, is sent as the image type.
            params.put("ImageTypeId", spinImageTypes.getSelectedItemPosition());
            params.put("FileExtension", "jpeg");
            params.put("Latitude", lat);
            params.put("Longitude", lon);
            params.put("CrudBy", sharedpreferences.getString("OfficeId", "12345"));
            params.put("IMEI", imei);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgress(this, "Please wait...");

        // 60000 ms applies to both connecting and reading the response.
        client.setTimeout(60000); // 60 second timeout
        // The response handler calls back on the thread that created it, here the main thread, so
        // it can touch views and dialogs.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String res) {
                stopProgress();
                // Only a successful post with a reply clears the preview; otherwise the photo and
                // upload button stay so the user can retry.
                if (res != null) {
                    showAlert(InspectionActivity.this, "Alert", res);
                    releaseData();
                } else {
                    showAlert(InspectionActivity.this, "Alert", "Some error! Please try again");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
                stopProgress();
                if (res != null) {
                    showAlert(InspectionActivity.this, "Alert", res);
                } else
                    showAlert(InspectionActivity.this, "Alert", "Some error! Please try again");
            }
        });
    }

    /**
     * Shows a blocking dialog while a background loop waits for lat to be set, then starts the
     * capture on the main thread.
     */
    public class PauseProcess extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(InspectionActivity.this);
            pDialog.setMessage("Searching for GPS...");
            // Not cancelable, so the user can't tap capture again while the wait is running.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Wait until a location update has set the latitude
                do {
                    if (mLastLocation == null)
                        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                } while (lat == null);
                // Replaces the callback's values with the last-known location. If mLastLocation is
                // still null, the NullPointerException is caught and the callback's lat and lon
                // stay.
                lat = String.valueOf(mLastLocation.getLatitude());
                lon = String.valueOf(mLastLocation.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Runs on the main thread after the wait, whether the loop ended normally or through
            // the catch.
            captureImage();
        }
    }

    /**
     * Hides the preview and upload button but leaves mCurrentPhotoPath and the photo file as they
     * are.
     */
    public void releaseData() {
        Toast.makeText(getApplicationContext(), "Inspection saved successfully", Toast.LENGTH_LONG).show();
        System.gc();
        ivCapturedPhoto.setVisibility(View.GONE);
        btnUploadPhoto.setVisibility(View.GONE);
    }

    /**
     * Asks for high-accuracy updates every 10000 ms. When neither fine nor coarse location is
     * granted, it returns without subscribing, and lat stays as it was.
     */
    public void onConnected(Bundle bundle) {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        // Seeds lat and lon from the cached fix, so a capture tapped right after connecting can
        // skip the PauseProcess wait.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            lat = String.valueOf(mLastLocation.getLatitude());
            lon = String.valueOf(mLastLocation.getLongitude());
        }
    }

    public void onConnectionSuspended(int i) {
    }

    public void onLocationChanged(Location location) {
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
    }

    /**
     * Builds a new, unconnected client; it is connected the next time onStart runs.
     */
    public void onConnectionFailed(ConnectionResult connectionResult) {
        buildGoogleApiClient();
    }

    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    /**
     * Connects every time the activity becomes visible; the client built in onCreate must exist
     * before this runs.
     */
    protected void onStart() {

        super.onStart();
        mGoogleApiClient.connect();
    }

    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
    }

    public boolean isLoggedIn() {
        // Also loads the same preferences file that onCreate reads again.
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, MODE_PRIVATE);
        // The UserProfile is created empty; nothing in this file fills it from the preferences.
        if (sharedpreferences.getBoolean("IsLoggedIn", false)) {
            user = new UserProfile();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // After the grant it does not wait for a fix; with no lat yet it asks the user to retry.
            case MY_PERMISSIONS_REQUEST_ACCESS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gpsTracker = new GPSTracker(InspectionActivity.this);
                    gpsTracker.getLocation();
                    if (gpsTracker.canGetLocation()) {
                        if (lat == null) {
                            // Right after the grant, no update has arrived yet, so this alert is
                            // the usual outcome and the user taps capture again.
                            showAlert(InspectionActivity.this, "Alert", "Unable to get location, please try again");
                        } else
                            captureImage();
                    } else {
                        gpsTracker.showSettingsAlert();
                    }
                }
                return;
            }

            // Creates the photo file directly under Labour_data in shared external storage, not
            // the SBM_DATA folder used by createImageFile, and does not launch the camera. On the
            // next capture tap, createImageFile makes a new file and replaces image.
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    String imageFileName = "image" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
                    File dirImages = new File(Environment.getExternalStorageDirectory() + "/Labour_data/");
                    if (!dirImages.exists()) {
                        dirImages.mkdirs();
                    }
                    try {
                        image = File.createTempFile(imageFileName, ".jpg", dirImages);
                        mCurrentPhotoPath = image.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return;

            // Uses the file that captureImage already created; when image is null, the grant does
            // nothing further.
            case MY_PERMISSIONS_REQUEST_ACCESS_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    if (image != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(this, getPackageName() + ".provider", image));
                        startActivityForResult(takePictureIntent, 100);
                    }
                    // A denied camera grant skips this block and falls out of the switch, with the
                    // same effect as returning.
                    return;
                }
            }
        }
    }
}
