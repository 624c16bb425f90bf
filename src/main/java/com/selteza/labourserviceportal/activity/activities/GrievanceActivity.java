/*
 * Collects a grievance through a two-page form and posts it to a server as an XML string,
 * optionally with a captured photo. The first page checks a district, a type, the applicant's
 * name, addresses and mobile number, then flips to a photo page or saves straight away. A fused
 * location client keeps lat and lon up to date in the background, and generateXML refuses to build
 * the request until a fix has arrived. Taking a photo needs the storage and camera permissions in
 * turn, and a file path is made before the camera starts. That path is then read back for both the
 * preview and the upload.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.databases.DatabaseAccess;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.District;
import com.selteza.labourserviceportal.activity.helper.MyFileProvider;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click handler, location client callback target and location listener, so every
 * callback writes into the fields of this one instance.
 */
public class GrievanceActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    Spinner spinDistricts, spinBondageType;
    EditText etApplicantName, etAddress, etPersonAddress, etMobile;
    Button btnNext, btnSavePhoto, btnSaveWP, btnCapturePhoto;

    /**
     * Filled by populateDistricts in the same order as the district spinner's entries, so a
     * spinner position indexes straight into this list.
     */
    List<District> districtList;
    ViewFlipper flipper;
    /**
     * image is set by whichever step created the file last; photoFile holds the copy that
     * captureImage hands to the camera.
     */
    File image = null, photoFile = null;
    /**
     * Absolute path of the last created photo file, read by setPic for the preview and by
     * saveGrievance for the upload.
     */
    String mCurrentPhotoPath, refId;
    boolean isImageCaptured = false;
    /**
     * Request codes that route onRequestPermissionsResult; they are kept apart from the activity
     * result code 100 used for the camera.
     */
    final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 100, MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 101, MY_PERMISSIONS_REQUEST_ACCESS_CAMERA = 102;
    /**
     * Both are 0.0 until a location arrives from onConnected or onLocationChanged.
     */
    public double lat, lon;
    Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    ImageView ivCapturedPhoto;
    TextView tvDetails;
    LinearLayout llPhoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before anything else because createLocationRequestDialog below and onStart both
        // use mGoogleApiClient.
        buildGoogleApiClient();
        setContentView(R.layout.activity_grievance);
        initializeViews();
        makeActionOverflowMenuShown();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.labour_hdpi);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));
        // Must run after initializeViews, since it sets the adapter on spinDistricts.
        populateDistricts();
        createLocationRequestDialog();

    }

    public void initializeViews() {
        spinDistricts = findViewById(R.id.spinDistricts);
        spinBondageType = findViewById(R.id.spinBondageType);
        etApplicantName = findViewById(R.id.etApplicantName);
        etMobile = findViewById(R.id.etMobile);

        etAddress = findViewById(R.id.etAddress);
        etPersonAddress = findViewById(R.id.etPersonAddress);
        flipper = findViewById(R.id.flipper);
        btnNext = findViewById(R.id.btnNextGrievance);
        btnNext.setOnClickListener(this);

        btnCapturePhoto = findViewById(R.id.btnCapturePhoto);
        btnCapturePhoto.setOnClickListener(this);

        btnSavePhoto = findViewById(R.id.btnSavePhoto);
        btnSavePhoto.setOnClickListener(this);

        btnSaveWP = findViewById(R.id.btnSaveWPGrievance);
        btnSaveWP.setOnClickListener(this);

        ivCapturedPhoto = findViewById(R.id.imageView);
        tvDetails = findViewById(R.id.tvDetails);
        llPhoto = findViewById(R.id.llPhoto);
    }

    public void onClick(View v) {
        v.startAnimation(viewClick);
        switch (v.getId()) {
            case R.id.btnNextGrievance:
                // The && chain stops at the first field that fails, so only that field shows its
                // error. For example, a valid form with a bad mobile number never gets to check
                // etPersonAddress.
                if (checkSpinnerValidation(spinDistricts) && checkSpinnerValidation(spinBondageType) && checkETValidation(etApplicantName) && checkETValidation(etAddress) && validateMobileNumber(etMobile) && checkETValidation(etPersonAddress)) {
                    // Child 1 of the flipper is the photo page, from which btnSavePhoto later
                    // submits.
                    flipper.setDisplayedChild(1);
                }
                break;
            case R.id.btnCapturePhoto:
                captureImage();
                break;
            case R.id.btnSavePhoto:
                // Type 2 also attaches the photo file; this branch does not run the form checks
                // again.
                saveGrievance(2, AppConstant.GRIEVANCE_WITH_PHOTO_URL);
                break;
            case R.id.btnSaveWPGrievance:
                if (checkSpinnerValidation(spinDistricts) && checkSpinnerValidation(spinBondageType) && checkETValidation(etApplicantName) && checkETValidation(etAddress) && validateMobileNumber(etMobile) && checkETValidation(etPersonAddress)) {
                    saveGrievance(1, AppConstant.GRIEVANCE_URL);
                }
        }
    }

    /**
     * type 1 sends only the XML and type 2 adds the image at mCurrentPhotoPath. Nothing is sent
     * when there is no network or generateXML returns null, and each outcome ends in an alert.
     */
    public void saveGrievance(final int type, String url) {
        if (!isHaveNetworkConnection()) {
            showAlert(GrievanceActivity.this, "Alert", "कृपया इन्टरनेट कनेक्शन चेक करें");
            return;
        }
        String xml = generateXML();
        if (xml == null)
            return;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("XMLString", xml);
        if (type == 2) {
            try {
                params.put("Image", new File(mCurrentPhotoPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // 60000 ms, so the request waits up to 60 seconds before onFailure runs.
        client.setTimeout(60000);
        showProgress(GrievanceActivity.this, "शिकायत दर्ज की जा रही है...");
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                stopProgress();
                // Any reply without the text SUCCESS, including a null one, just closes the
                // progress dialog and shows nothing.
                if (res!=null&&res.contains("SUCCESS")) {
                    try {
                        JSONObject object = new JSONObject(res);
                        // The reply is expected to be a JSON object, and the alert shows the value
                        // stored under its SUCCESS key.
                        showAlertWC(GrievanceActivity.this, "Alert", object.getString("SUCCESS"), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showAlert(GrievanceActivity.this, "Alert", "शिकायत को सेव नहीं किया जा सका है");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                stopProgress();
                // Replies with an Error key show the server's own message. Every other failure,
                // including no body at all, is reported as a timeout.
                if (res!=null&&res.contains("Error")) {
                    try {
                        JSONObject object = new JSONObject(res);
                        showAlert(GrievanceActivity.this, "Alert", object.getString("Error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showAlert(GrievanceActivity.this, "Alert", "शिकायत को सेव नहीं किया जा सका है");
                    }
                } else {
                    showAlert(GrievanceActivity.this, "Alert", "टाइम आउट हो गया है");
                }
            }
        });
    }

    public String generateXML() {
        // lat stays 0.0 until getLastLocation or onLocationChanged stores a fix. Until then this
        // shows an alert and returns null instead of the XML, and saveGrievance sends nothing.
        if (lat == 0.0) {
            showAlertWC(this, "Alert", "आपकी लोकेशन प्राप्त नहीं हो पा रही है, दुबारा प्रयाश करें", 1);
            return null;
        }
        // District_Id comes from the list entry at the spinner's position, while Type_Of_Bounded
        // sends the position itself and not the shown text. Free text goes through escapeXml so
        // that a quote in a name cannot end the attribute early.
        return "<ROOT><ROWS Applicant_Name =\"" + escapeXml(etApplicantName.getText()) + "\" District_Id =\"" + districtList.get(spinDistricts.getSelectedItemPosition()).getDid() + "\" Location_Where_Bounded =\""
                + escapeXml(etAddress.getText()) + "\" Complete_Address_Of_Location =\"" + escapeXml(etPersonAddress.getText()) + "\" Type_Of_Bounded =\"" + spinBondageType.getSelectedItemPosition() +
                "\" Mobile_No =\"" + escapeXml(etMobile.getText()) + "\" Lat =\"" + lat + "\" Long =\"" + lon + "\" IP_Address =\"" + lon + "\" IMEI_NO =\"" + imei + "\" OTP =\"" + "9999\"/></ROOT>";
    }

    // Escapes user input for use inside an XML attribute value
    private static String escapeXml(CharSequence text) {
        // "&" must be replaced first. Otherwise the ampersands added by the later replacements
        // would be escaped again, for example "<" becoming "&lt;" and then "&amp;lt;".
        return text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Reads the districts from the local database and fills the spinner with their names, index
     * for index. Any exception is only logged, which leaves the spinner empty.
     */
    public void populateDistricts() {
        try {
            DatabaseAccess access = DatabaseAccess.getInstance(GrievanceActivity.this);
            access.open();
            districtList = access.getDistricts();
            access.close();
            // Building the array in list order keeps spinner position i matched to
            // districtList.get(i), which generateXML depends on.
            String[] districts = new String[districtList.size()];
            for (int i = 0; i < districtList.size(); i++) {
                districts[i] = districtList.get(i).getdName();
            }
            access.close();
            spinDistricts.setAdapter(new ArrayAdapter<String>(GrievanceActivity.this, android.R.layout.simple_list_item_1, districts));

        } catch (Exception ex) {
            Log.v("Error", ex.getMessage());
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for high-accuracy updates every 10000 ms, that is every 10 seconds. It is stored in
        // a field so that the location-permission handler can reuse the same request.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(GrievanceActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
            // The last location needs the permission too; updates start once it is granted.
            return;
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
        // Reached only when permission is already held. The last known fix fills lat and lon at
        // once instead of waiting for the first update, and it may be null on a device with no
        // recent fix.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            lat = mLastLocation.getLatitude();
            lon = mLastLocation.getLongitude();

        }

    }
    @Override
    public void onLocationChanged(Location location) {
        // Each new fix replaces the previous one, so the XML always carries the latest position
        // received.
        lat = location.getLatitude();
        lon = location.getLongitude();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Replaces the client with a new, unconnected one that registers the same callbacks; it
        // connects on the next onStart.
        buildGoogleApiClient();
    }

    /**
     * Synchronized on the activity, so two threads calling it cannot interleave the field
     * assignment.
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
        // Connecting here leads to onConnected, which starts the location updates.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
    }

    /**
     * The file must exist before the camera starts, because the camera app writes straight into it
     * through a content URI from the file provider.
     */
    private void captureImage() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app can handle the capture intent, the method does nothing at all.
        if (pictureIntent.resolveActivity(this.getPackageManager()) != null) {
            try {
                // Without storage permission this only asks for it and creates no file. image then
                // keeps its earlier value, which is null on the first attempt, and the toast below
                // appears.
                createImageFile();
                photoFile = image;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                if (ContextCompat.checkSelfPermission(GrievanceActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The camera is started from onRequestPermissionsResult once this permission
                    // is granted.
                    ActivityCompat.requestPermissions(GrievanceActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_ACCESS_CAMERA);
                } else {
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider", photoFile));
                    startActivityForResult(pictureIntent, 100);

                }
            } else {
                Toast.makeText(getApplicationContext(), "Image file can't be created", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a result other than RESULT_OK, so the preview and
        // isImageCaptured stay as they were.
        if (requestCode == 100&&resultCode==Activity.RESULT_OK) {
            isImageCaptured=true;
            this.setPic();
        }
    }

    private void createImageFile() throws IOException {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(GrievanceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

        } else {
            // File.createTempFile adds a unique number between this prefix and the .jpg suffix, so
            // quick captures within the same second still get different files.
            String imageFileName = "image" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + "_";
            // Saves into a subfolder of the app's own external Pictures directory and creates the
            // folder on first use.
            File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/MPEB_data/");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            this.image = File.createTempFile(imageFileName, ".jpg", storageDir);
            this.mCurrentPhotoPath = this.image.getAbsolutePath();
        }
    }

    /**
     * Loads the captured file into the preview and shows the photo section. Errors while reading
     * EXIF data are swallowed, so the preview is still shown.
     */
    private void setPic() {

        try {

            ExifInterface exif = new ExifInterface(this.mCurrentPhotoPath);
            // A photo without an Orientation tag matches no case below and is not rotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Bitmap bitmap = BitmapFactory.decodeFile(this.mCurrentPhotoPath);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateImage(bitmap, 270);
                    break;
            }
        }
        catch(Exception ex){

        }

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills in outWidth and outHeight and loads
        // no pixels.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.mCurrentPhotoPath, bitmapOptions);
        int outWidth = bitmapOptions.outWidth;
        int outHeight = bitmapOptions.outHeight;
        bitmapOptions.inJustDecodeBounds = false;
        bitmapOptions.inPurgeable = true;
        // Glide decodes the file off the main thread and scales it to fit the ImageView.
        Glide.with(this).load(mCurrentPhotoPath).into(ivCapturedPhoto);

        llPhoto.setVisibility(View.VISIBLE);

    }

    /**
     * Returns a new bitmap turned by angle degrees. Turning a 4000x3000 image by 90 gives
     * 3000x4000, because createBitmap resizes the result to the rotated bounds.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks the permission again so the requestLocationUpdates call is made only
                    // while fine or coarse location is actually held.
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // Reuses the mLocationRequest built in onConnected before it asked for the
                    // permission.
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

                }
                return;
            }

            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Creates the photo file once storage access is granted but does not open the
                    // camera. That starts on a later captureImage call, which finds image already
                    // set.
                    String imageFileName = "image" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + "_";
                    // This path is under the root of external storage, not the app-specific
                    // Pictures folder used by createImageFile.
                    File storageDir = new File(Environment.getExternalStorageDirectory() + "/MPEB_data/");
                    if (!storageDir.exists()) {
                        storageDir.mkdirs();
                    }
                    try {
                        this.image = File.createTempFile(imageFileName, ".jpg", storageDir);
                        this.mCurrentPhotoPath = image.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return;
            }
            case MY_PERMISSIONS_REQUEST_ACCESS_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A new intent is built because the one from captureImage is not kept; it only
                    // fires if captureImage already stored photoFile.
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (photoFile != null) {
                        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                MyFileProvider.getUriForFile(this,
                                        getApplicationContext().getPackageName() + ".provider", photoFile));
                        startActivityForResult(pictureIntent, 100);
                    }
                }
            }
        }
    }

    /**
     * Accepts exactly 10 characters starting with 9, 8 or 7. For example, 9876543210 passes while
     * 6123456789 or 987654321 fails. On failure the field is cleared, marked with an error and
     * focused.
     */
    public boolean validateMobileNumber(EditText editText) {
        if ((editText.getText().toString().startsWith("9") || editText.getText().toString().startsWith("8") || editText.getText().toString().startsWith("7")) && editText.getText().length() == 10) {
            return true;

        } else {

            editText.setError("Invalid Mobile Number");
            editText.setText("");
            editText.requestFocus();
            return false;
        }
    }

    /**
     * Asks the settings API whether the device settings allow high-accuracy location at a 30
     * second interval and a 5 second fastest interval. If they can be changed, the system dialog
     * asking the user to turn location on is shown.
     */
    public void createLocationRequestDialog() {
        LocationRequest locationRequest = LocationRequest.create();

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationRequest.setInterval(30 * 1000);

        locationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()

                .addLocationRequest(locationRequest);

        // setAlwaysShow(true) shows the dialog without the option to never ask again.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =

                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override

            public void onResult(LocationSettingsResult result) {

                final Status status = result.getStatus();

                final LocationSettingsStates state = result.getLocationSettingsStates();

                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.SUCCESS:

                        // All location settings are satisfied.

                        Log.v("Hello", "Hello");

                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Location settings are not satisfied, but could be

                        // fixed by showing the user a dialog.

                        try {

                                // Opens the system dialog that lets the user switch location on.
                                // The outcome comes back to onActivityResult with request code
                                // 1001.
                                status.startResolutionForResult(GrievanceActivity.this, 1001);


                        } catch (Exception e) {

                            // Ignore the error.

                        }

                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                        // Location settings are not satisfied and cannot be

                        // fixed, so no dialog is shown.

                        Log.v("Hello", "Hello");

                        break;

                }

            }

        });

    }

}
