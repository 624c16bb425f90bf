/*
 * Drives the map screen against the portal. openMap grants permissions, places a GPS fix, opens
 * the map from the main tile and waits for the lone device marker before returning the map. The
 * tests then type a radius and press the points button. They compare the markers the app adds with
 * the portal's establishment rows, filtered by km. Marker 0 is taken as the device marker, so
 * establishment markers are read from index 1 on.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selteza.labourserviceportal.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** J8: the Maps tile, the device's place on the map and the establishments within a typed radius. */
public class MapsTest extends PortalTestBase {

    /**
     * Serves both as the simulated fix and as the origin of the distance filter, so marker
     * positions can be compared to within 1e-9.
     */
    static final double LAT = 23.2599, LON = 77.4126;

    /** Grants location, puts the device in Bhopal and opens the map from the tile; returns its map. */
    static GoogleMap openMap(MapsActivity[] screen) {
        // Permissions and the fix are set before the main screen opens, so the map screen finds a
        // location as soon as it starts.
        grantAll();
        placeDevice(LAT, LON);
        MainActivity main = main();
        click(main, R.id.llMaps);
        // The screen goes back through the one-element array because the method's return value is
        // the map.
        screen[0] = next(main, MapsActivity.class);
        // A one-element array lets the async callback hand the map out, since a lambda may only
        // capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen[0].getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waits until the callback has run and exactly one marker, the device's, is on the map.
        waitFor("the device marker", () -> map[0] != null && map[0].getMarkers().size() == 1);
        return map[0];
    }

    /**
     * Haversine great-circle distance in km between two points given in degrees.
     */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        // 6371.0088 is the mean Earth radius in km. One degree of latitude gives 2 * 6371.0088 *
        // asin(sin 0.5°) ≈ 111.19 km.
        return 2 * 6371.0088 * Math.asin(Math.sqrt(a));
    }

    @Test
    public void getPointsMarksTheEstablishmentsWithinTheRadius() {
        MapsActivity[] maps = new MapsActivity[1];
        GoogleMap map = openMap(maps);
        MarkerOptions me = map.getMarkers().get(0);
        assertEquals("Your current location", me.getTitle());
        assertEquals(LAT, me.getPosition().latitude, 1e-9);
        assertEquals(LON, me.getPosition().longitude, 1e-9);
        assertEquals(LAT, map.getCameraTarget().latitude, 1e-9);

        ((EditText) maps[0].findViewById(R.id.etRadius)).setText("5");
        click(maps[0], R.id.btnGetPoints);
        // Built from the portal's rows independently of the app. Being keyed by name in a TreeMap,
        // it can be compared with the markers whatever order they were added in.
        Map<String, String> expected = new TreeMap<>(); // name -> "lat,lon" of the seed's establishments within 5 km
        for (Map<String, String> e : portal.data().rows("establishments"))
            if (km(LAT, LON, Double.parseDouble(e.get("lat")), Double.parseDouble(e.get("lon"))) <= 5)
                expected.put(e.get("name"), Double.parseDouble(e.get("lat")) + "," + Double.parseDouble(e.get("lon")));
        // Guards the test's meaning: at least two rows fall inside 5 km and at least one falls
        // outside, so the filter really excludes something.
        assertTrue("seed has establishments both sides of 5 km",
                expected.size() > 1 && expected.size() < portal.data().rows("establishments").size());
        // Only waits for the first establishment marker; the exact count is checked afterwards.
        waitFor("the establishment markers", () -> map.getMarkers().size() > 1);

        List<MarkerOptions> markers = map.getMarkers().subList(1, map.getMarkers().size());
        Map<String, String> shown = new TreeMap<>();
        for (MarkerOptions m : markers) {
            String title = m.getTitle();
            // Titles must read name, ", Bhopal, ", then a distance with exactly two decimals and
            // "km". The name is cut at that separator.
            assertTrue(title, title.matches(".+, Bhopal, \\d+\\.\\d\\d km"));
            shown.put(title.substring(0, title.indexOf(", Bhopal, ")), m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        // Checked before the map equality because two markers with the same name would collapse
        // into one entry of shown.
        assertEquals(expected.size(), markers.size());
        assertEquals(expected, shown);
    }

    @Test
    public void withoutLocationItAsksForItAndGetPointsSaysSo() {
        MainActivity main = main();
        click(main, R.id.llMaps);
        MapsActivity maps = next(main, MapsActivity.class);
        // No permissions are granted here, so the screen requests them; this waits until
        // Robolectric has recorded the request.
        waitFor("the location prompt", () -> shadowOf(maps).getLastRequestedPermission() != null);
        ((EditText) maps.findViewById(R.id.etRadius)).setText("5");
        click(maps, R.id.btnGetPoints);
        assertEquals("Unable to get your location, please try again", alertText());
    }

    @Test
    public void anEmptyRadiusIsRefusedAndAnEmptyAreaSaysSo() {
        MapsActivity[] maps = new MapsActivity[1];
        GoogleMap map = openMap(maps);
        // The radius field is still empty, so the refusal comes at once and alertText needs no
        // wait.
        click(maps[0], R.id.btnGetPoints);
        assertEquals("Please enter radius", alertText());
        // Dismissed so that the next alert read is the new one, not this one.
        okAlert();

        ((EditText) maps[0].findViewById(R.id.etRadius)).setText("0.1");
        click(maps[0], R.id.btnGetPoints);
        // With a 0.1 km radius the reply holds no establishment. The answer arrives after a
        // request, hence awaitAlert.
        assertEquals("No establishment found in given radius", awaitAlert());
        // Only the device marker remains, so nothing was added for the empty area.
        assertEquals(1, map.getMarkers().size());
    }
}
