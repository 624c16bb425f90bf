/*
 * Exercises two MainActivity tiles under Robolectric. The first opens LoadPageActivity, where the
 * test checks the URL its WebView loaded. The second saves a PDF under the ShramSewa folder of
 * external storage and reports the outcome in a dialog. The PDF cases cover a repeated save, a
 * plain file blocking the folder, and a screen destroyed while the download task is held back.
 * alertTitle and deleteTree are local helpers; the others come from PortalTestBase.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.selteza.labourserviceportal.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * J6 Forms and process page (LoadPageActivity), J10 the Lok Sewa PDF saved under ShramSewa.
 * README: mvn -B test -Dtest=DownloadsAndPagesTest
 */
public class DownloadsAndPagesTest extends PortalTestBase {

    @Test
    public void formsAndProcessTileLoadsItsPage() {
        MainActivity main = main();
        click(main, R.id.llFormsAndProcess);
        LoadPageActivity page = next(main, LoadPageActivity.class);
        WebView web = page.findViewById(R.id.webViewLoadPage);
        assertEquals("http://portal.example/LabourCommissioner/StaticPages/Mobile_Ease_of_Doing.aspx",
                shadowOf(web).getLastLoadedUrl());
        // The back button only finishes the page; nothing new is started.
        click(page, R.id.btnBackLoadPage);
        assertTrue(page.isFinishing());
    }

    /**
     * Reads the tvTitle view of the newest dialog. If that dialog has no such view, findViewById
     * returns null and getText throws.
     */
    static String alertTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void lokSewaTileSavesThePdfUnderShramSewa() throws Exception {
        grantAll();
        MainActivity main = main();
        File pdf = new File(new File(Environment.getExternalStorageDirectory(), "ShramSewa"), "LokSewa.pdf");
        for (int run = 0; run < 2; run++) { // a second tap reuses the folder and the file
            click(main, R.id.llLokSewaye);
            // Each run waits for the alert and dismisses it before the next tap, so the two saves
            // finish one after the other.
            assertEquals("पत्र इंटरनल स्टोरेज में सेव कर दिया गया है...", awaitAlert());
            assertEquals("सूचना", alertTitle());
            okAlert();
        }
        // ISO-8859-1 maps each byte to one char, so the binary PDF bytes survive and the ASCII
        // markers can be searched.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF") && content.contains("Lok Sewa Guarantee")
                && content.contains("6. Registration of trade unions - within 45 days"));
        assertTrue(content.trim().endsWith("%%EOF"));
    }

    @Test
    public void lokSewaTileReportsAFileItCannotWrite() throws Exception {
        grantAll();
        MainActivity main = main();
        // Any folder left by an earlier test is cleared first, so createNewFile can succeed.
        File blocker = new File(Environment.getExternalStorageDirectory(), "ShramSewa");
        deleteTree(blocker);
        assertTrue(blocker.createNewFile()); // a plain file where the folder should be
        click(main, R.id.llLokSewaye);
        assertEquals("Unable to download please try later...", awaitAlert());
        assertEquals("Alert", alertTitle());
        // Removed at the end so later tests can create the folder again.
        blocker.delete();
    }

    @Test
    public void leavingDuringTheLokSewaDownloadShowsNothingOnTheClosedScreen() {
        grantAll();
        List<Runnable> held = new ArrayList<>();
        // Tasks queued after this point are captured instead of run, so the download is released
        // only after the activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get(), R.id.llLokSewaye);
        screen.pause().stop().destroy();
        held.forEach(Runnable::run); // the download ends after the screen is gone
        waitFor("the result", () -> true);
        // No alert appeared, so the finished task showed nothing on the destroyed screen.
        assertNull(alertText());
    }

    /**
     * Children are deleted before the folder, because a non-empty directory cannot be deleted.
     * listFiles returns null for a plain file or a missing path, which ends the recursion.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                deleteTree(c);
        f.delete();
    }
}
