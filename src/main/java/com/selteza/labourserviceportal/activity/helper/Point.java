/*
 * Stores a latitude and longitude as doubles, plus three text fields that only an establishment
 * fills. Getters and setters do no checks or range limits.
 */
package com.selteza.labourserviceportal.activity.helper;

/**
 * A map position; for an establishment also its name, district and distance from the user.
 */
public class Point {
    /**
     * Primitives default to 0.0, so a Point whose position was never set reads as 0,0 rather than
     * as missing.
     */
    private double lat;
    private double lon;
    /**
     * A String, not a number, so it is ready to show but cannot be sorted numerically without
     * parsing.
     */
    private String distance;
    private String estName;
    private String districtName;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEstName() {
        return estName;
    }

    public void setEstName(String estName) {
        this.estName = estName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
