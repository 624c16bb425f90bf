/*
 * Converts a latitude or longitude into a string of degree, minute and second rationals, plus a
 * hemisphere letter. convert drops the sign, so callers pair its result with latitudeRef or
 * longitudeRef.
 */
package com.selteza.labourserviceportal.activity.gps;

public class GPS {
    private static StringBuilder sb = new StringBuilder(20);

    /**
     * Returns a Latitude or Longitude in the DMS (degrees, minutes, seconds) format
     */
    public static synchronized final String convert(double latitudeOrLongitude) {
        // Example: 12.5 gives degree 12; then 750 minus 720 leaves minute 30; then 1800 minus 1800
        // leaves 0 seconds. The result is "12/1,30/1,0/1000,".
        latitudeOrLongitude = Math.abs(latitudeOrLongitude);
        int degree = (int) latitudeOrLongitude;
        latitudeOrLongitude *= 60;
        latitudeOrLongitude -= (degree * 60.0d);
        int minute = (int) latitudeOrLongitude;
        latitudeOrLongitude *= 60;
        latitudeOrLongitude -= (minute * 60.0d);
        int second = (int) (latitudeOrLongitude * 1000.0d);

        // The shared static builder is reset here, and synchronized keeps concurrent calls from
        // mixing their text in it.
        sb.setLength(0);
        sb.append(degree);
        sb.append("/1,");
        sb.append(minute);
        sb.append("/1,");
        sb.append(second);
        sb.append("/1000,");
        return sb.toString();
    }

    /**
     * Returns the reference for Latitude
     */
    public static String latitudeRef(double latitude) {
        return latitude < 0.0d ? "S" : "N";
    }

    /**
     * Returns the reference for Longitude
     */
    public static String longitudeRef(double longitude) {
        return longitude < 0.0d ? "W" : "E";
    }
}
