/*
 * Exercises grievance registration and tracking against the portal stub. open() grants
 * permissions, places the device and waits until GrievanceActivity has a fix. fill() sets the
 * district, the bondage type and the text fields, and registered() turns the complaint number in
 * the success alert into the stored record. The tests cover saving from the first page, saving
 * after the photo page with a camera result written into the FileProvider file, refusing to send
 * without a location, and validation that keeps invalid mobiles or prompt selections from reaching
 * the server.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.selteza.labourserviceportal.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import portalstub.PortalServer.Grievance;

/** J9 register a bonded-labour grievance (without and with photo), J11 track it. */
public class GrievanceTest extends PortalTestBase {

    /** Opens the Grievance tile with the device in Bhopal and waits for the location fix. */
    static GrievanceActivity open() {
        // Permissions are granted and the device is placed before the screen opens; the
        // no-location test below shows the fine-location prompt that appears otherwise.
        grantAll();
        placeDevice(23.2599, 77.4126);
        MainActivity main = main();
        click(main, R.id.llGrievance);
        GrievanceActivity g = next(main, GrievanceActivity.class);
        // lat stays 0 until the activity has received a fix, so a non-zero value signals that a
        // location is available.
        waitFor("a location fix", () -> g.lat != 0);
        return g;
    }

    /**
     * Selects by displayed text rather than by position, so reordering the items does not break
     * tests. An item that is absent fails the test with an AssertionError naming it.
     */
    static void select(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++)
            if (item.equals(s.getItemAtPosition(i).toString())) {
                s.setSelection(i);
                return;
            }
        throw new AssertionError(item + " not in the spinner");
    }

    static void fill(GrievanceActivity g, String name, String mobile) {
        // Both spinners are left on real items, not on the prompt at position 0, so a test can
        // reset one to 0 later to trigger validation.
        select(g, R.id.spinDistricts, "Indore");
        select(g, R.id.spinBondageType, "Stone quarry");
        ((EditText) g.findViewById(R.id.etApplicantName)).setText(name);
        ((EditText) g.findViewById(R.id.etAddress)).setText("Quarry near Dewas Naka");
        ((EditText) g.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) g.findViewById(R.id.etPersonAddress)).setText("Dewas Naka, Indore");
    }

    /** Waits for the SUCCESS alert and returns the stored grievance whose number it names. */
    static Grievance registered() {
        // The alert text is parsed for the number; for example, "Complaint number: 42" yields 42,
        // which is matched against the stub's stored grievances. If no record matches, orElseThrow
        // fails the test.
        Matcher m = Pattern.compile("Complaint number: (\\d+)").matcher(awaitAlert());
        // The alert text serves as the failure message, so a missing number shows what the alert
        // actually said.
        assertTrue(alertText(), m.find());
        int no = Integer.parseInt(m.group(1));
        return portal.grievances().stream().filter(x -> x.no() == no).findFirst().orElseThrow();
    }

    @Test
    public void registerWithoutPhotoThenTrackIt() {
        GrievanceActivity g = open();
        Spinner districts = g.findViewById(R.id.spinDistricts);
        assertEquals(7, districts.getCount()); // prompt + the 6 districts of the asset DB
        fill(g, "Kallu Bhil", "9826012345");
        click(g, R.id.btnSaveWPGrievance);

        Grievance saved = registered();
        assertEquals("Kallu Bhil", saved.applicantName());
        assertEquals("Indore", saved.district());
        assertEquals("Stone quarry", saved.type());
        assertEquals("Quarry near Dewas Naka", saved.whereBonded());
        assertEquals("Dewas Naka, Indore", saved.address());
        assertEquals("9826012345", saved.mobile());
        // Coordinates are stored as strings, so they are parsed before being compared with the
        // position placed in open().
        assertEquals(23.2599, Double.parseDouble(saved.lat()), 1e-9);
        assertEquals(77.4126, Double.parseDouble(saved.lon()), 1e-9);
        // Saving straight from the first page sends no photo.
        assertNull(saved.photo());
        okAlert();
        // The OK on the confirmation closes the form, which is checked before main() is opened
        // again for tracking.
        assertTrue("OK closes the form", g.isFinishing());

        MainActivity main = main();
        click(main, R.id.llTrackGrievance);
        TrackGrievanceActivity track = next(main, TrackGrievanceActivity.class);
        ((EditText) track.findViewById(R.id.etGrievanceID)).setText(String.valueOf(saved.no()));
        click(track, R.id.btnGetStatusGrievance);
        WebView web = track.findViewById(R.id.wvGrievanceDetails);
        // The details reach the WebView through loadDataWithBaseURL, so the shadow's last such
        // call is polled until it appears, and then its HTML is searched.
        waitFor("the details", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The status word is matched together with its font markup, which pins the colour the page
        // gives a Registered grievance.
        for (String s : new String[] {"Kallu Bhil", "Indore", "Quarry near Dewas Naka", "Stone quarry", "9826012345",
                "<font color=#cc0029>Registered</font>"})
            assertTrue(s + " in " + html, html.contains(s));
    }

    @Test
    public void registerWithPhotoStoresThePhoto() throws Exception {
        installCamera();
        GrievanceActivity g = open();
        fill(g, "Sita Bai", "7000123456");
        click(g, R.id.btnNextGrievance);
        // Next moves the flipper to its second child, the photo page.
        assertEquals(1, ((ViewFlipper) g.findViewById(R.id.flipper)).getDisplayedChild());

        click(g, R.id.btnCapturePhoto);
        // No camera actually runs. The test takes the capture intent, writes the image itself and
        // answers with receiveResult.
        ShadowActivity.IntentForResult shot = shadowOf(g).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 32x24 RGB image encoded as JPEG supplies the exact bytes that are later compared with
        // the stored photo.
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // the camera's write: the provider's "pictures" path is external-files-path Pictures/ (res/xml/file_paths)
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", out.getAuthority());
        assertTrue(out.getPath(), out.getPath().startsWith("/pictures/"));
        // substring(10) drops the leading "/pictures/" (10 characters), leaving the file name
        // under the external files Pictures directory.
        File file = new File(new File(g.getExternalFilesDir(null), "Pictures"), out.getPath().substring(10));
        // The activity must create the file before launching the camera; the test only overwrites
        // it.
        assertTrue("the activity made " + file, file.isFile());
        Files.write(file.toPath(), jpeg.toByteArray());
        // The result carries null data, because the image already sits at EXTRA_OUTPUT.
        shadowOf(g).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, g.findViewById(R.id.llPhoto).getVisibility());
        click(g, R.id.btnSavePhoto);

        Grievance saved = registered();
        assertEquals("Sita Bai", saved.applicantName());
        assertNotNull(saved.photo());
        // Byte-for-byte equality shows that the upload carried the captured file unchanged.
        assertTrue(java.util.Arrays.equals(jpeg.toByteArray(), Files.readAllBytes(saved.photo())));
    }

    @Test
    public void withoutLocationYetItAsksForItAndSendsNothing() {
        // Without grantAll or placeDevice, the screen has no fix and asks for fine location.
        MainActivity main = main();
        click(main, R.id.llGrievance);
        GrievanceActivity g = next(main, GrievanceActivity.class);
        waitFor("the location prompt", () -> shadowOf(g).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(g).getLastRequestedPermission().requestedPermissions[0]);
        fill(g, "Ram", "9826012345");
        click(g, R.id.btnSaveWPGrievance);
        // The Hindi alert is compared verbatim, so it must match the screen's text exactly.
        assertEquals("आपकी लोकेशन प्राप्त नहीं हो पा रही है, दुबारा प्रयाश करें", alertText());
        // No ProgressDialog among the shown dialogs means that no request was started.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse("no request without a location", d instanceof ProgressDialog);
    }

    @Test
    public void aBadMobileOrAPromptLeftSelectedSendsNothing() {
        GrievanceActivity g = open();
        // Count before the attempts, compared at the end to prove that nothing was stored.
        int before = portal.grievances().size();
        EditText mobile = g.findViewById(R.id.etMobile);
        // Two values that are rejected: a ten-digit number and a five-digit one.
        for (String bad : new String[] {"1234567890", "98260"}) {
            fill(g, "Ram", bad);
            click(g, R.id.btnSaveWPGrievance);
            assertEquals("Invalid Mobile Number", String.valueOf(mobile.getError()));
            // Besides setting the error, the screen clears the rejected number from the field.
            assertEquals("", mobile.getText().toString());
            // Next must refuse as well, so the flipper stays on child 0.
            click(g, R.id.btnNextGrievance);
            assertEquals(0, ((ViewFlipper) g.findViewById(R.id.flipper)).getDisplayedChild());
        }
        // Each spinner in turn is reset to its prompt at position 0 after fill has chosen real
        // items, and then both save and Next must refuse.
        for (int spinner : new int[] {R.id.spinDistricts, R.id.spinBondageType}) {
            fill(g, "Ram", "9826012345");
            ((Spinner) g.findViewById(spinner)).setSelection(0);
            click(g, R.id.btnSaveWPGrievance);
            click(g, R.id.btnNextGrievance);
            assertEquals(0, ((ViewFlipper) g.findViewById(R.id.flipper)).getDisplayedChild());
        }
        // A condition that is already true, passed through waitFor before the checks that nothing
        // was sent.
        waitFor("idle", () -> true);
        // No dialog at all means no progress was ever shown, so no request went out.
        assertNull("no request, no progress", ShadowDialog.getLatestDialog());
        assertEquals(before, portal.grievances().size());
    }
}
