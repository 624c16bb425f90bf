/*
 * Checks the status lookups, certificate downloads and union status against the portal's records.
 * Status tests press a tile, type a registration number on the status screen it opens and read the
 * profile fields. Certificate tests go through download, which fills number and key, presses
 * download and waits on the viewer's single text view. That view ends as a saved-file message or
 * an HTTP error. Union tests read the HTML the screen loaded into its WebView.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selteza.labourserviceportal.R;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import in.nic.bhopal.pdfviewer.PDFViewerActivity;

/**
 * J2 application status (five tiles), J3 certificates (six tiles to the PDF viewer), J12 union status.
 * README: mvn -B test -Dtest=StatusAndCertificateTest
 */
public class StatusAndCertificateTest extends PortalTestBase {

    @Test
    public void eachStatusTileShowsTheRecordOfItsKind() {
        MainActivity main = main();
        // Paired by index with found: each tile's number carries the prefix of its kind, and the
        // second entry is the name the record must show.
        int[] tiles = {R.id.llAppStatus, R.id.llAppStatusMT, R.id.llAppStatusContractor, R.id.llAppStatusPE,
                R.id.llAppStatusBOC};
        String[][] found = {{"EST-BPL-2023-0125", "Shree Ganesh General Store"}, {"MT-BPL-2023-0019", "Bhoj Travels"},
                {"CL-BPL-2023-0042", "Narmada Manpower Services"}, {"PE-BPL-2022-0088", "Bhopal Textiles Pvt Ltd"},
                {"BOC-BPL-2023-0231", "Lake View Residency Project"}};
        for (int i = 0; i < tiles.length; i++) {
            // Each pass clicks a tile on the same main screen; next takes the activity it started
            // last, so each pass gets its own status screen.
            ApplicationStatusActivity status = lookUp(main, tiles[i], found[i][0]);
            waitFor("record of " + found[i][0], () -> shown(status, R.id.tlMemberProfile));
            assertEquals(found[i][1], text(status, R.id.tvName));
            assertEquals("Approved", text(status, R.id.tvCurrentStatus));
            // Every record here is approved, and the inspection button stays hidden for all five.
            assertEquals(View.GONE, status.findViewById(R.id.btnStartInspection).getVisibility());
            // The detail fields are checked for the first record only.
            if (i == 0) {
                assertEquals("Mahesh Gupta", text(status, R.id.tvOwnerName));
                assertEquals("12 New Market, TT Nagar", text(status, R.id.tvAddress));
                assertEquals("Bhopal", text(status, R.id.tvDistrict));
                assertEquals("Retail shop", text(status, R.id.tvBusinessType));
                assertEquals("New registration", text(status, R.id.tvAppliedFor));
            }
        }
    }

    @Test
    public void statusAsksForANumberAndAnUnknownOneClearsTheEarlierRecord() {
        MainActivity main = main();
        // Two spaces still get the prompt, so input of spaces alone counts as empty.
        ApplicationStatusActivity status = lookUp(main, R.id.llAppStatus, "  ");
        assertEquals("Please enter registration number", alertText());
        okAlert();

        type(status, R.id.etRegiNo, "EST-BPL-2023-0125");
        click(status, R.id.btnGetStatus);
        waitFor("record", () -> shown(status, R.id.tlMemberProfile));
        // A contractor's number is not a shop's: the shop lookup must not find it.
        type(status, R.id.etRegiNo, "CL-BPL-2023-0042");
        click(status, R.id.btnGetStatus);
        // The alert names the number. Afterwards both profile layouts must be hidden, so the
        // earlier record does not stay on screen.
        assertEquals("No record found for registration number CL-BPL-2023-0042", awaitAlert());
        assertTrue(!shown(status, R.id.tlMemberProfile) && !shown(status, R.id.llMemberProfile));
    }

    /**
     * The viewer's content is a single TextView, the first child of the content root, holding its
     * status line.
     */
    static TextView viewerText(PDFViewerActivity viewer) {
        return (TextView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
    }

    static PDFViewerActivity download(MainActivity main, int tile, String regNo, String key) {
        click(main, tile);
        DownLoadCertificate dc = next(main, DownLoadCertificate.class);
        type(dc, R.id.etRegistrationNumber, regNo);
        type(dc, R.id.etPassword, key);
        click(dc, R.id.btnDownload);
        // Checked right after the click: the screen hands off to the viewer and keeps no progress
        // dialog open.
        assertFalse("the viewer does the download; no dialog stays behind", dc.progress.isShowing());
        PDFViewerActivity viewer = next(dc, PDFViewerActivity.class);
        // Waits until the text is past "Downloading", whether the download ended saved or failed.
        waitFor("the certificate", () -> !viewerText(viewer).getText().toString().startsWith("Downloading"));
        return viewer;
    }

    @Test
    public void eachCertificateTileFetchesItsOwnCertificate() throws Exception {
        MainActivity main = main();
        int[] tiles = {R.id.llDownloadRegistration, R.id.llDownloadRegistrationMT, R.id.llDownloadRegistrationContractor,
                R.id.llDownloadRegistrationPE, R.id.llDownloadRegistrationBOC, R.id.llDownloadUnionRegiCer};
        // Each registration number is paired with its key, by index with tiles.
        String[][] regs = {{"EST-BPL-2023-0125", "K7P2Q9"}, {"MT-BPL-2023-0019", "T6M2S7"}, {"CL-BPL-2023-0042", "C4T6R8"},
                {"PE-BPL-2022-0088", "P5E7W3"}, {"BOC-BPL-2023-0231", "B8C1D4"}, {"UNI-BPL-2022-0045", "U4N7X2"}};
        for (int i = 0; i < tiles.length; i++) {
            PDFViewerActivity viewer = download(main, tiles[i], regs[i][0], regs[i][1]);
            File pdf = new File(viewer.getFilesDir(), PDFViewerActivity.FILE_NAME);
            // The message must give the file's path and its real length on disk, e.g. "Saved
            // …/name (1234 bytes)".
            assertEquals("Saved " + pdf.getAbsolutePath() + " (" + pdf.length() + " bytes)",
                    viewerText(viewer).getText().toString());
            // ISO_8859_1 maps every byte to one char, so the binary PDF reads without decoding
            // errors before the "%PDF" header and number are checked.
            String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
            assertTrue(content.startsWith("%PDF") && content.contains("Registration number: " + regs[i][0]));
        }
    }

    @Test
    public void certificateNeedsBothFieldsAndTheRightKey() {
        MainActivity main = main();
        click(main, R.id.llDownloadRegistration);
        DownLoadCertificate dc = next(main, DownLoadCertificate.class);
        type(dc, R.id.etRegistrationNumber, "EST-BPL-2023-0125");
        click(dc, R.id.btnDownload);
        // With the key left empty the download is refused: no viewer starts and the number field
        // is cleared.
        assertEquals("Please enter valid registration no. or password", alertText());
        assertNull(shadowOf(dc).getNextStartedActivity());
        assertEquals("", text(dc, R.id.etRegistrationNumber));

        // A mistyped key is refused, and so is the shop's number and key on the contractor tile.
        assertTrue(viewerText(download(main, R.id.llDownloadRegistration, "EST-BPL-2023-0125", "K7P2Q8"))
                .getText().toString().startsWith("HTTP 404"));
        // The right number and key on the contractor tile also get HTTP 404, so the tile decides
        // which kind of certificate is asked for.
        assertTrue(viewerText(download(main, R.id.llDownloadRegistrationContractor, "EST-BPL-2023-0125", "K7P2Q9"))
                .getText().toString().startsWith("HTTP 404"));
    }

    static UnionRegistrationStatus unionLookUp(MainActivity main, String regId) {
        click(main, R.id.llUnionRegiStatus);
        UnionRegistrationStatus union = next(main, UnionRegistrationStatus.class);
        type(union, R.id.etRegNumUnion, regId);
        click(union, R.id.btnStatusUnion);
        return union;
    }

    static String unionHtml(UnionRegistrationStatus union) {
        WebView wv = union.findViewById(R.id.wvStatusUnion);
        // Null until the screen has called loadDataWithBaseURL; otherwise the HTML it passed.
        return shadowOf(wv).getLastLoadDataWithBaseURL() == null ? null : shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void unionStatusShowsTheUnionInTheWebView() {
        UnionRegistrationStatus union = unionLookUp(main(), "1201");
        waitFor("the union table", () -> unionHtml(union) != null);
        String html = unionHtml(union);
        // Includes the id as a table cell and the status wrapped in a coloured font tag, so the
        // markup is checked as well as the values.
        for (String s : new String[] {"<td>1201</td>", "मध्यप्रदेश भवन निर्माण मजदूर संघ", "18 Shivaji Nagar, Bhopal",
                "Rajesh Kumar", "rajesh.kumar@example.org", "<font color=#cc0029>Registered</font>", "All documents accepted"})
            assertTrue(s, html.contains(s));
    }

    @Test
    public void unionStatusNeedsAnIdAndShowsNothingForAnUnknownOne() {
        MainActivity main = main();
        UnionRegistrationStatus empty = unionLookUp(main, " ");
        // A blank id only sets an error on the field, and progressDialog stays null, so no request
        // is made.
        assertEquals("Please fill this field", String.valueOf(((TextView) empty.findViewById(R.id.etRegNumUnion)).getError()));
        assertNull(empty.progressDialog);

        UnionRegistrationStatus unknown = unionLookUp(main, "9999");
        // Closing the progress dialog marks the reply as handled.
        waitFor("the reply", () -> !unknown.progressDialog.isShowing());
        // An unknown id loads nothing into the WebView and raises no alert either.
        assertNull(unionHtml(unknown));
        assertNull(alertText());
    }
}
