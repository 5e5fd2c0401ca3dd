/* Stand-in for AMap Track Point (the track service is not served): a gathered location. */
package com.amap.api.track.query.entity;

public class Point {
    private final double lat;
    private final double lng;
    private final long time;

    public Point(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * When it was gathered, in milliseconds.
     */
    public long getTime() {
        return time;
    }
}
