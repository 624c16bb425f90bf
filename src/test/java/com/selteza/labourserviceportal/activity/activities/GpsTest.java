/*
 * Checks that GPS turns signed decimal degrees into unsigned EXIF degree/minute/second rationals
 * plus hemisphere letters. It then writes both into a JPEG with ExifInterface and reads the
 * position back, confirming that the round trip restores the negative signs.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.ExifInterface;

import com.selteza.labourserviceportal.activity.gps.GPS;

import org.junit.Test;

import java.io.File;

/**
 * The rule InspectionActivity's EXIF step rests on: GPS.convert gives unsigned degree/minute/second
 * rationals and the sign goes into the N/S and E/W references.
 * README: mvn -B test -Dtest=GpsTest
 */
public class GpsTest extends PortalTestBase {

    @Test
    public void aSouthWesternFixIsWrittenAsDmsWithSAndWAndReadsBackNegative() throws Exception {
        double lat = -33.4489, lon = -70.6693;
        // Worked value: 33.4489 gives 33 degrees; 0.4489*60 = 26.934 gives 26 minutes; 0.934*60 =
        // 56.04 seconds, kept to thousandths as 56040/1000.
        assertEquals("33/1,26/1,56040/1000,", GPS.convert(lat));
        // Likewise 0.6693*60 = 40.158 gives 40 minutes, and 0.158*60 = 9.48 seconds gives
        // 9480/1000.
        assertEquals("70/1,40/1,9480/1000,", GPS.convert(lon));
        assertEquals("S", GPS.latitudeRef(lat));
        assertEquals("W", GPS.longitudeRef(lon));
        // Zero falls on the north and east side.
        assertEquals("N", GPS.latitudeRef(0));
        assertEquals("E", GPS.longitudeRef(0));

        File photo = writeJpeg(File.createTempFile("gps", ".jpg"));
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPS.convert(lat));
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPS.latitudeRef(lat));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPS.convert(lon));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPS.longitudeRef(lon));
        exif.saveAttributes();

        float[] latLong = new float[2];
        assertTrue(new ExifInterface(photo.getAbsolutePath()).getLatLong(latLong));
        // getLatLong rebuilds signed degrees from the rationals and the refs; the 1e-5 tolerance
        // absorbs float rounding.
        assertEquals(lat, latLong[0], 1e-5);
        assertEquals(lon, latLong[1], 1e-5);
    }
}
