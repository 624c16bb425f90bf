/*
 * Drives the factory application status screen, reached from MainActivity's tile, end to end. A
 * known application number fills an eight-cell status table and reveals a download button, whose
 * click writes a PDF certificate to external storage. An empty or unknown number only raises an
 * alert and leaves the results hidden. Both tests start through factory(), which clicks the tile
 * and takes the activity that the click launched.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.selteza.labourserviceportal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * J5: factory application status (FactoryActivity) and its certificate saved as FactoryCertificate.pdf.
 * README: mvn -B test -Dtest=FactoryTest
 */
public class FactoryTest extends PortalTestBase {

    /**
     * Both tests reach FactoryActivity through the main screen's tile rather than building it
     * directly, so the launch from MainActivity is exercised as well.
     */
    static FactoryActivity factory() {
        MainActivity main = main();
        click(main, R.id.llFactoryRegiStatus);
        return next(main, FactoryActivity.class);
    }

    @Test
    public void statusTableThenCertificateSaved() throws Exception {
        grantAll();
        FactoryActivity factory = factory();
        // Before any lookup, neither the status table nor the download button may be visible.
        assertFalse(shown(factory, R.id.tlAppStatus) || shown(factory, R.id.btnDownloadApplication));
        type(factory, R.id.etAppNo, "FA2023001234");
        click(factory, R.id.btnGetStatusFactory);
        waitFor("the status table", () -> shown(factory, R.id.tlAppStatus));
        // cells and values are parallel arrays: index i pairs a view id with its expected text, so
        // the two must keep the same length and order.
        int[] cells = {R.id.tvAppNo, R.id.tvFactoryName, R.id.tvFactoryAddress, R.id.tvFactoryDistrict,
                R.id.tvFactoryOwnerName, R.id.tvhazardusType, R.id.tvLicenceStatus, R.id.tvAction};
        String[] values = {"FA2023001234", "Govindpura Steel Castings", "Plot 7, Govindpura Industrial Area", "Bhopal",
                "Harish Agrawal", "Hazardous", "Approved", "Licence issued"};
        for (int i = 0; i < cells.length; i++)
            assertEquals(values[i], text(factory, cells[i]));

        // Deleting any earlier file first means the later read proves that this click wrote it.
        // The boolean result of delete is not checked, so a file that does not exist yet is fine.
        File pdf = new File(Environment.getExternalStorageDirectory(), "FactoryCertificate.pdf");
        pdf.delete();
        assertTrue(shown(factory, R.id.btnDownloadApplication));
        click(factory, R.id.btnDownloadApplication);
        // The download counts as finished once the most recent dialog has closed.
        waitFor("the download", () -> !ShadowDialog.getLatestDialog().isShowing());
        // ISO-8859-1 maps every byte to exactly one char, so binary PDF data decodes without loss
        // and the plain-text markers can be searched as strings.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF") && content.contains("Application number: FA2023001234")
                && content.contains("Licence status: Approved"));
    }

    @Test
    public void statusNeedsAKnownApplicationNumber() {
        FactoryActivity factory = factory();
        // An empty number is rejected on the device, so the alert is read at once with alertText
        // instead of being awaited.
        click(factory, R.id.btnGetStatusFactory);
        assertEquals("Please enter Application number", alertText());
        okAlert();

        // A well-formed but unknown number does go to the server, so its alert is awaited, and
        // afterwards the table and the download button must still be hidden.
        type(factory, R.id.etAppNo, "FA2023009999");
        click(factory, R.id.btnGetStatusFactory);
        assertEquals("Error! Please check Application number", awaitAlert());
        assertFalse(shown(factory, R.id.tlAppStatus) || shown(factory, R.id.btnDownloadApplication));
    }
}
