/*
 * Covers the officer's inspection flow. Each of InspectionTypeActivity's four buttons looks up one
 * registration and starts InspectionActivity with an action type and a docket. InspectionActivity
 * needs an image type, location and camera permissions, an enabled provider and a fix before it
 * launches the camera. Helpers play the user's side: chooseImageType sets the spinner and drains
 * the main looper, grant answers a permission prompt, and shoot writes a JPEG into the
 * FileProvider file the camera intent named and then returns the result. The tests check the EXIF
 * geotag in the shot, the upload recorded by the portal stub, and the cases that store nothing.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.selteza.labourserviceportal.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import portalstub.PortalServer;

/**
 * J14-J16: the logged-in officer picks an inspection kind, looks the establishment up, starts the
 * inspection, takes a geotagged photo and uploads it.
 * README: mvn -B test -Dtest=InspectionTest
 */
public class InspectionTest extends PortalTestBase {

    /**
     * Idling the main looper lets the selection listener run before the test looks at the capture
     * button.
     */
    static void chooseImageType(InspectionActivity inspection, int position) {
        ((Spinner) inspection.findViewById(R.id.spinImageType)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera request the screen made since the last look (permission prompts skipped), or null. */
    static Intent cameraRequest(Activity activity) {
        // Drains the queue of intents started for a result, skipping those that are not image
        // capture, such as permission requests. Each call consumes what it reads, so a later call
        // sees only newer requests.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; )
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction()))
                return r.intent;
        // null means that no capture was started since the previous call.
        return null;
    }

    /** Plays the camera: a JPEG into the file behind the request's EXTRA_OUTPUT, then the result. */
    static File shoot(InspectionActivity inspection, int result) throws IOException {
        // Precondition: a capture request must be pending, because its intent is used straight
        // away.
        Intent camera = cameraRequest(inspection);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the provider's "pictures" root is external-files-path Pictures/ (res/xml/file_paths.xml)
        assertTrue(out.toString(), out.toString().startsWith("content://com.selteza.labourserviceportal.provider/pictures/"));
        // substring(10) strips "/pictures/" from the URI path, leaving the file name under the
        // external files Pictures directory.
        File photo = new File(new File(inspection.getExternalFilesDir(null), "Pictures"), out.getPath().substring(10));
        assertTrue("the screen made " + photo, photo.isFile());
        // The JPEG is written even for a cancel, so a cancelled result is tested with a real file
        // in place.
        writeJpeg(photo);
        shadowOf(inspection).receiveResult(camera, result, null);
        return photo;
    }

    /**
     * Builds InspectionActivity directly, without login and lookup. It uses the same extras that
     * the start button sends, as checked in the first test, including the key spelled
     * "doketNumber".
     */
    static InspectionActivity startInspection(int actionType, String docket) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionActivity.class)
                .putExtra("actionType", actionType).putExtra("doketNumber", docket);
        InspectionActivity inspection = Robolectric.buildActivity(InspectionActivity.class, intent).setup().get();
        // Idling lets work posted during setup finish before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return inspection;
    }

    /** The user allows the permission the screen asked for. */
    static void grant(Activity activity, int requestCode, String permission) {
        // Granting in the shadow application first keeps later permission checks consistent with
        // the callback delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // requestCode must equal the code the screen asked with; the tests use 100 for location
        // and 102 for camera.
        activity.onRequestPermissionsResult(requestCode, new String[] {permission},
                new int[] {PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void eachInspectionKindFindsItsOwnRegistrationAndStartsItsInspection() {
        InspectionTypeActivity types = Robolectric.buildActivity(InspectionTypeActivity.class).setup().get();
        // Each row holds the button, the registration number to look up, the expected name, the
        // action type and the docket id that the start intent must carry.
        Object[][] kinds = {
                {R.id.btnShopAndEstablishment, "EST-BPL-2023-0125", "Shree Ganesh General Store", 1, "710001"},
                {R.id.btnContractor, "CL-BPL-2023-0042", "Narmada Manpower Services", 2, "720001"},
                {R.id.btnDirecter, "PE-BPL-2022-0088", "Bhopal Textiles Pvt Ltd", 3, "730001"},
                {R.id.btnBuildingAndOther, "BOC-BPL-2023-0231", "Lake View Residency Project", 4, "740001"}};
        for (Object[] kind : kinds) {
            ApplicationStatusActivity status = lookUp(types, (int) kind[0], (String) kind[1]);
            waitFor("the record of " + kind[1], () -> shown(status, R.id.btnStartInspection));
            assertEquals(kind[2], ((TextView) status.findViewById(R.id.tvName)).getText().toString());

            click(status, R.id.btnStartInspection);
            Intent start = shadowOf(status).getNextStartedActivity();
            assertEquals(InspectionActivity.class.getName(), start.getComponent().getClassName());
            // kind[3] is a boxed Integer and the int extra is boxed too, so assertEquals compares
            // values.
            assertEquals(kind[3], start.getIntExtra("actionType", 0));
            assertEquals(kind[4], start.getStringExtra("doketNumber"));
        }
    }

    @Test
    public void theOfficersGeotaggedPhotoIsStoredAgainstTheDocket() throws Exception {
        grantAll();
        placeDevice(23.2599, 77.4126);
        installCamera();
        // Going through a real login supplies the stored user name shown in the welcome line and
        // the office id 101, which appears as the last field of the upload.
        ApplicationStatusActivity status = lookUp(LoginTest.login(), R.id.btnContractor, "CL-BPL-2023-0042");
        waitFor("the record", () -> shown(status, R.id.btnStartInspection));
        click(status, R.id.btnStartInspection);
        InspectionActivity inspection = next(status, InspectionActivity.class);
        assertEquals("Welcome - Ramesh Verma", ((TextView) inspection.findViewById(R.id.tvWelcomeUser)).getText().toString());

        // Position 2 of the image-type spinner appears below as image type id 2, "Registers".
        chooseImageType(inspection, 2);
        assertTrue(inspection.findViewById(R.id.btnCapturePhoto).isEnabled());
        click(inspection, R.id.btnCapturePhoto);
        File photo = shoot(inspection, Activity.RESULT_OK);

        ExifInterface exif = new ExifInterface(photo.getPath());
        float[] latLong = new float[2];
        // The EXIF position read back matches the placed fix to within 1e-5, and positive values
        // give the refs N and E.
        assertTrue(exif.getLatLong(latLong));
        assertEquals(23.2599, latLong[0], 1e-5);
        assertEquals(77.4126, latLong[1], 1e-5);
        assertEquals("N", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals("E", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));

        // The size before the upload is the index this test's upload will get, so the check finds
        // it even when the list already holds entries.
        int before = portal.uploads().size();
        assertTrue(shown(inspection, R.id.btnUploadPhoto));
        click(inspection, R.id.btnUploadPhoto);
        assertEquals("Inspection photo saved for docket 720001", awaitAlert());
        PortalServer.Upload upload = portal.uploads().get(before);
        // The fields are joined with spaces into one string, so a single assertion shows any
        // mismatch. CL is the contractor kind, and 720001 is the docket the status screen passed.
        assertEquals("CL 720001 2 Registers 23.2599 77.4126 101", String.join(" ", upload.kind(), upload.docketId(),
                upload.imageTypeId(), upload.imageType(), upload.latitude(), upload.longitude(), upload.crudBy()));
        // The upload must equal the photo file as it is after the EXIF write, not the bare JPEG
        // that shoot wrote.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(upload.file()));
        assertEquals("Inspection saved successfully", ShadowToast.getTextOfLatestToast());
        // A successful upload hides the button, whereas the rejected upload in the last test keeps
        // it.
        assertFalse(shown(inspection, R.id.btnUploadPhoto));
    }

    @Test
    public void aCaptureBeforeAnyFixWaitsForOne() throws Exception {
        // Storage and camera are granted but location is not, so the first capture attempt brings
        // the location prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        installCamera();
        InspectionActivity inspection = startInspection(1, "710001");
        chooseImageType(inspection, 1);
        click(inspection, R.id.btnCapturePhoto); // location is granted only after the client connected
        grant(inspection, 100, Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission has only just been granted and there is no fix yet, so this attempt only
        // shows an alert.
        assertEquals("Unable to get location, please try again", alertText());
        click(inspection, R.id.btnCapturePhoto);
        // The second click shows a searching progress dialog and starts no camera until a fix
        // arrives.
        ProgressDialog searching = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Searching for GPS...", shadowOf(searching).getMessage().toString());
        assertNull(cameraRequest(inspection));

        // A fix in the southern and western hemispheres is enough to release the waiting capture.
        placeDevice(-12.5, -45.25);
        waitFor("the camera", () -> cameraRequest(inspection) != null);
        // The searching dialog is gone once the camera request appears.
        assertFalse(searching.isShowing());
    }

    @Test
    public void captureWaitsForAnImageTypeBothPermissionsAndLocationOn() throws Exception {
        // Only storage is granted here; location and camera are granted one at a time below,
        // walking through the prompts in order.
        placeDevice(23.2599, 77.4126);
        installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InspectionActivity inspection = startInspection(1, "710001");
        // The capture button stays disabled until an image type is chosen.
        assertFalse(inspection.findViewById(R.id.btnCapturePhoto).isEnabled());
        chooseImageType(inspection, 1);

        click(inspection, R.id.btnCapturePhoto);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(inspection).getLastRequestedPermission().requestedPermissions[0]);
        LocationManager lm = (LocationManager) inspection.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the grant leads to the settings question instead of a capture.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        grant(inspection, 100, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("Location is not enabled. Do you want to go to the settings menu?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(cameraRequest(inspection));

        // After placeDevice, the next click gets past the location step and reaches the camera
        // permission prompt.
        placeDevice(23.2599, 77.4126);
        click(inspection, R.id.btnCapturePhoto);
        assertEquals(Manifest.permission.CAMERA, shadowOf(inspection).getLastRequestedPermission().requestedPermissions[0]);
        grant(inspection, 102, Manifest.permission.CAMERA);
        shoot(inspection, Activity.RESULT_OK);
        assertTrue(shown(inspection, R.id.btnUploadPhoto));
    }

    @Test
    public void aCancelledShotOrRejectedUploadStoresNothing() throws Exception {
        grantAll();
        placeDevice(23.2599, 77.4126);
        installCamera();
        InspectionActivity inspection = startInspection(1, "720001"); // a contractor's docket, shop upload
        chooseImageType(inspection, 1);

        click(inspection, R.id.btnCapturePhoto);
        // A cancelled shot leaves the upload button hidden.
        shoot(inspection, Activity.RESULT_CANCELED);
        assertFalse(shown(inspection, R.id.btnUploadPhoto));

        click(inspection, R.id.btnCapturePhoto);
        shoot(inspection, Activity.RESULT_OK);
        int before = portal.uploads().size();
        click(inspection, R.id.btnUploadPhoto);
        // Action type 1 is the shop kind, so the portal finds no shop registration for a
        // contractor's docket and rejects the upload.
        assertEquals("No shop/establishment registration with docket id 720001", awaitAlert());
        assertEquals(before, portal.uploads().size());
        assertTrue("the photo stays for a retry", shown(inspection, R.id.btnUploadPhoto));
    }
}
