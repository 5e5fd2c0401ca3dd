/* Stand-in for AMap Track HistoryTrack (the track service is not served): a terminal's points in a
 * time window, over all its tracks. */
package com.amap.api.track.query.entity;

import java.util.List;

public class HistoryTrack {
    private final int count;
    private final List<Point> points;

    public HistoryTrack(int count, List<Point> points) {
        this.count = count;
        this.points = points;
    }

    /**
     * How many points match the query in all, over every page.
     */
    public int getCount() {
        return count;
    }

    /**
     * The points of the page asked for.
     */
    public List<Point> getPoints() {
        return points;
    }
}
