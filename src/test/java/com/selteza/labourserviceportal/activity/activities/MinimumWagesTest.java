/*
 * Opens the minimum-wage screen and checks each pager page against the portal's min_wages rows.
 * onPage reads a view from the fragment of the current page. One test walks forward with next and
 * back once with previous. Another mutates the shared row list the portal serves to force a short
 * row and then an empty table, restoring it in finally. A third cuts the network and expects only
 * the internet alert, with OK closing the screen.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.selteza.labourserviceportal.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J7: the Minimum wages tile pages through the portal's wage table with the next/previous buttons. */
public class MinimumWagesTest extends PortalTestBase {

    /** The 24 amount views of min_sal_list_item, in the order of the seed's columns 3-26. */
    static final int[] AMOUNTS = {R.id.tvMonthUnSkilled, R.id.tvDailyUnSkilled, R.id.tvMonthHalfSkilled,
            R.id.tvDailyHalfSkilled, R.id.tvMonthSkilled, R.id.tvDailySkilled, R.id.tvMonthHighSkilled,
            R.id.tvDailyHighSkilled, R.id.tvAllowMonthUnSkilled, R.id.tvAllowDailyUnSkilled,
            R.id.tvAllowMonthHalfSkilled, R.id.tvAllowDailyHalfSkilled, R.id.tvAllowMonthSkilled,
            R.id.tvAllowDailySkilled, R.id.tvAllowMonthHighSkilled, R.id.tvAllowDailyHighSkilled,
            R.id.tvTotMonthUnSkilled, R.id.tvTotDailyUnSkilled, R.id.tvTotMonthHalfSkilled, R.id.tvTotDailyHalfSkilled,
            R.id.tvTotMonthSkilled, R.id.tvTotDailySkilled, R.id.tvTotMonthHighSkilled, R.id.tvTotDailyHighSkilled};

    /** The text of a view on the page the pager shows (FragmentStateAdapter tags its pages "f" + item id). */
    static String onPage(MinSal m, int id) {
        ViewPager2 pager = m.findViewById(R.id.viewPager);
        // The current position is used as the item id, so this relies on the adapter's ids
        // equalling positions.
        Fragment page = m.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowTheWageTableRowByRow() {
        MainActivity main = main();
        click(main, R.id.llMinimumPayment);
        MinSal m = next(main, MinSal.class);
        // The pager layout turns visible only once the wage data has arrived.
        waitFor("the pages", () -> m.findViewById(R.id.pagerLayout).getVisibility() == View.VISIBLE);
        ViewPager2 pager = m.findViewById(R.id.viewPager);
        List<Map<String, String>> rows = portal.data().rows("min_wages");
        // One page per row of the portal's table.
        assertEquals(rows.size(), pager.getAdapter().getItemCount());
        assertEquals(View.GONE, m.findViewById(R.id.loadingMsgView).getVisibility());

        assertEquals(0, pager.getCurrentItem());
        // The row map's key order gives the column order. Zero-based index i + 2 lines up with
        // AMOUNTS[i]: tvMonthUnSkilled is compared with columns.get(2).
        List<String> columns = List.copyOf(rows.get(0).keySet());
        assertEquals("अवधि :" + rows.get(0).get("interval"), onPage(m, R.id.tvAvailability));
        // Compared as doubles with delta 0, so "7000" and "7000.0" count as equal while any other
        // value fails. The column name labels a failure.
        for (int i = 0; i < AMOUNTS.length; i++)
            assertEquals(columns.get(i + 2), Double.parseDouble(rows.get(0).get(columns.get(i + 2))),
                    Double.parseDouble(onPage(m, AMOUNTS[i])), 0);

        for (int i = 1; i < rows.size(); i++) {
            click(m, R.id.next);
            // The condition is always true, so this just idles the main looper once, letting the
            // page change settle.
            waitFor("page " + i, () -> true);
            assertEquals(i, pager.getCurrentItem());
            assertEquals("अवधि :" + rows.get(i).get("interval"), onPage(m, R.id.tvAvailability));
            // Past the first page, only the last amount column (ts_hs_pd) is checked per page.
            assertEquals(Double.parseDouble(rows.get(i).get("ts_hs_pd")), Double.parseDouble(onPage(m, R.id.tvTotDailyHighSkilled)), 0);
        }
        // After rows.size() - 1 presses the pager is on the last page.
        assertEquals("next hidden on the last page", View.GONE, m.findViewById(R.id.next).getVisibility());
        click(m, R.id.previous);
        waitFor("the page before", () -> true);
        // Previous from the last page lands one before it; with 4 rows that is index 2.
        assertEquals(rows.size() - 2, pager.getCurrentItem());
        assertEquals("अवधि :" + rows.get(rows.size() - 2).get("interval"), onPage(m, R.id.tvAvailability));
        assertEquals(View.VISIBLE, m.findViewById(R.id.next).getVisibility());
    }

    @Test
    public void aShortRowOrNoDataClosesTheProgressAndSaysSo() {
        // This is the live list the portal answers from, so changing it changes later replies. The
        // copy in seed puts it back in finally for the other tests.
        List<Map<String, String>> rows = portal.data().rows("min_wages");
        List<Map<String, String>> seed = new ArrayList<>(rows);
        try {
            Map<String, String> shortRow = new LinkedHashMap<>(seed.get(0));
            // Dropping ts_hs_pd leaves a row one amount short, which the screen must treat as a
            // server failure.
            shortRow.remove("ts_hs_pd");
            rows.add(shortRow);
            // Built directly rather than through the main tile, so each build makes a fresh
            // request.
            MinSal m = Robolectric.buildActivity(MinSal.class).setup().get();
            assertEquals("सर्वर से डाटा प्राप्त नहीं हुआ, दुबारा प्रयत्न करें", awaitAlert());
            // The progress dialog must be closed on this failure path too.
            assertFalse(m.progressDialog.isShowing());

            // An empty table makes the reply carry "NO DATA" in quotes.
            rows.clear();
            MinSal empty = Robolectric.buildActivity(MinSal.class).setup().get();
            assertTrue(awaitAlert().contains("\"NO DATA\""));
            assertFalse(empty.progressDialog.isShowing());
        } finally {
            rows.clear();
            rows.addAll(seed);
        }
    }

    @Test
    public void offlineItAsksForTheInternetAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the screen see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MinSal m = Robolectric.buildActivity(MinSal.class).setup().get();
        assertEquals("कृपया इन्टरनेट चेक करें !", alertText());
        // A single shown dialog means no progress dialog was opened, so no request started.
        assertTrue(ShadowDialog.getShownDialogs().size() == 1); // the alert only: no request in progress
        okAlert();
        // Pressing OK on the offline alert finishes the screen.
        assertTrue(m.isFinishing());
    }
}
