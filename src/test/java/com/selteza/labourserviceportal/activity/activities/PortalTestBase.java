package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.selteza.labourserviceportal.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import portalstub.PortalServer;

/**
 * Base of the app's tests: the stand-in portal runs on 127.0.0.1:80, where the test JVM's hosts
 * file sends portal.example, and the helpers wait for the app's background requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {

    static PortalServer portal;

    @BeforeClass
    public static void startPortal() {
        portal = PortalServer.startOnce();
        // The app's HTTPS requests are to trust the stand-in's self-signed key.
        System.setProperty("javax.net.ssl.trustStore", portal.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PortalServer.TLS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /**
     * FileProvider keeps its roots (with this test's external files dir) in a static map, and
     * Robolectric keeps that class across tests, which each get a new dir: forget them first.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (10 s at most), so callbacks can land. */
    static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that the activity asked for last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The message of the newest BaseActivity alert, or null while none is showing. */
    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing())
            return null;
        TextView text = dialog.findViewById(R.id.text_dialog);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for an alert and returns its message. */
    static String awaitAlert() {
        waitFor("an alert", () -> alertText() != null);
        return alertText();
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Puts the device at lat/lon: gps and network enabled on the application's LocationManager, a gps fix now. */
    static void placeDevice(double lat, double lon) {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a tile or button and looks the registration number up on the status screen it opens. */
    static ApplicationStatusActivity lookUp(Activity from, int button, String regNo) {
        click(from, button);
        ApplicationStatusActivity status = next(from, ApplicationStatusActivity.class);
        type(status, R.id.etRegiNo, regNo);
        click(status, R.id.btnGetStatus);
        return status;
    }

    /** Presses OK on the newest alert. */
    static void okAlert() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Puts a camera app on the device that answers ACTION_IMAGE_CAPTURE. */
    static void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** Writes a small real JPEG, as a camera would, and returns the file. */
    static File writeJpeg(File file) throws IOException {
        BufferedImage img = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++)
            for (int y = 0; y < 24; y++)
                img.setRGB(x, y, (x * 8) << 16 | (y * 10) << 8 | 0x40);
        file.getParentFile().mkdirs();
        if (!ImageIO.write(img, "jpg", file))
            throw new IOException("no JPEG writer");
        return file;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
    }
}
