/*
 * Opens each of five list tiles from MainActivity in turn and checks the list its screen fills:
 * the row ids in order, plus two text lines of the first row. tiles, screens and expected are
 * parallel arrays indexed by the same i, so adding a list means adding one entry to each at the
 * same position.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.labourserviceportal.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J4: the Orders, Circulars, Letters/Forms, Information/News and Events tiles, each listing the
 * portal's three newest records of its kind.
 * README: mvn -B test -Dtest=ListsTest
 */
public class ListsTest extends PortalTestBase {

    /**
     * Reads one text view from a row the adapter built. It throws ClassCastException if the id is
     * not a TextView, and NullPointerException if the row lacks that id.
     */
    static String line(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachListTileShowsTheNewestThreeOfItsKind() {
        MainActivity main = main();
        // Each pair is the tile to click and the ListView on the screen that the tile opens.
        int[][] tiles = {{R.id.llOrders, R.id.lvOrders}, {R.id.llCirculars, R.id.lvCirculars},
                {R.id.llLetters, R.id.lvForms}, {R.id.llInformation, R.id.lvNews}, {R.id.llEvents, R.id.lvEvents}};
        List<Class<? extends Activity>> screens = Arrays.asList(OrdersActivity.class, CircularActivity.class,
                FormActivity.class, NewsActivity.class, EventsActivity.class);
        // Per list: the ids of its rows, then the first row's name line and last line.
        String[][] expected = {
                {"ID:- 401|ID:- 402|ID:- 403", "Name:- Order 118/2024", "Subject:- न्यूनतम वेतन संशोधन आदेश"},
                {"ID:- 301|ID:- 302|ID:- 303", "Name:- Circular 12/2024", "Subject Detail:- Revised minimum wages from 1 April 2024"},
                {"ID:- 701|ID:- 702|ID:- 703", "Name:- Form A", "Form Name:- Application for registration of establishment"},
                {"ID:- 501|ID:- 502|ID:- 503", "News Date:- 2024-04-05", "Subject:- श्रम दिवस पर विशेष शिविर"},
                {"ID:- 601|ID:- 602|ID:- 603", "Name:- Labour Day 2024", "Event Name:- Labour Day camp at Bhopal"}};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i][0]);
            Activity screen = next(main, screens.get(i));
            ListView list = screen.findViewById(tiles[i][1]);
            // The adapter is set only once the rows have loaded, so it is awaited before anything
            // is read.
            waitFor("the rows of " + screens.get(i).getSimpleName(), () -> list.getAdapter() != null);
            ListAdapter adapter = list.getAdapter();
            List<String> ids = new ArrayList<>();
            // All five lists are read through the same row view ids.
            for (int r = 0; r < adapter.getCount(); r++)
                ids.add(line(adapter.getView(r, null, list), R.id.tvIdOrders));
            // Joining with "|" checks order and count in one comparison; three rows give, for
            // example, "ID:- 401|ID:- 402|ID:- 403".
            assertEquals(expected[i][0], String.join("|", ids));
            // getView with a null convertView builds a fresh row for position 0.
            View first = adapter.getView(0, null, list);
            // News rows show their date where the other lists show a name.
            assertEquals(expected[i][1], line(first, i == 3 ? R.id.tvDisplayDateOrders : R.id.tvDisplayNameOrders));
            assertEquals(expected[i][2], line(first, R.id.tvOrderSubjectTillOrders));
        }
    }
}
