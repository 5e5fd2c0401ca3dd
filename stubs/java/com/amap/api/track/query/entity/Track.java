/* Stand-in for AMap Track Track (the track service is not served): one track's points in a query. */
package com.amap.api.track.query.entity;

import java.util.List;

public class Track {
    private final int count;
    private final double distance;
    private final List<Point> points;

    public Track(int count, double distance, List<Point> points) {
        this.count = count;
        this.distance = distance;
        this.points = points;
    }

    /**
     * How many points match the query in all, over every page.
     */
    public int getCount() {
        return count;
    }

    /**
     * The length in metres along all matching points.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * The points of the page asked for.
     */
    public List<Point> getPoints() {
        return points;
    }
}
