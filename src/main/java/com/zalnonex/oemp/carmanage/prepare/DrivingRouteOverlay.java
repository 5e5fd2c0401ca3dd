/*
 * Draws one planned driving route and frames it on the map. addToMap adds the line and markers;
 * zoomToSpan fits the camera to every point it collected. Both read the same stored path and
 * endpoints, so their order does not matter. Each call to addToMap adds a fresh set of map
 * objects, so calling it twice draws duplicates.
 */
package com.zalnonex.oemp.carmanage.prepare;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/**
 * Draws a planned driving route on the map: one line through the points of every step, a start
 * and an end marker and, when node icons are visible, a marker at the start of each step.
 * zoomToSpan moves the camera so the whole route shows.
 */
public class DrivingRouteOverlay {

    /**
     * Used only to read the display density for the camera padding.
     */
    private Context context;
    private AMap aMap;
    /**
     * May be null; then only the start and end markers are drawn.
     */
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Waypoints of the route, or null. They only widen the span.
     */
    private List<LatLonPoint> throughPoints;
    /**
     * Defaults to true, so step markers appear unless turned off first.
     */
    private boolean nodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        // The points are converted right away, so start and end must be non-null or construction
        // fails inside toLatLng.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        // Stored as given.
        this.throughPoints = throughPoints;
    }

    /**
     * Must be called before addToMap to take effect.
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void addToMap() {
        // One options object gathers points from every step, so the route draws as a single
        // continuous line.
        PolylineOptions options = new PolylineOptions().color(Color.parseColor("#4C88FF")).width(18);
        // A null path or step list still leaves the polyline and both end markers to be drawn.
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                List<LatLonPoint> points = step.getPolyline();
                // Empty steps are skipped, so they get neither a node marker nor any line points.
                if (points == null || points.isEmpty()) {
                    continue;
                }
                // Each step's marker sits on the first point of that step.
                if (nodeIconVisible) {
                    aMap.addMarker(new MarkerOptions().position(toLatLng(points.get(0)))
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
                }
                // Points are appended in step order; reordering steps would make the line jump.
                for (LatLonPoint point : points) {
                    options.add(toLatLng(point));
                }
            }
        }
        // Added even with no points.
        aMap.addPolyline(options);
        // Green marks the start.
        aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        // Red marks the end.
        aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
    }

    /**
     * Fits the camera to the start, the end, the waypoints and every point of the route.
     */
    public void zoomToSpan() {
        // The bounds start from the two endpoints, so they are never empty when built.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startPoint);
        builder.include(endPoint);
        // Waypoints only widen the bounds; addToMap never draws them.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                builder.include(toLatLng(point));
            }
        }
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                // Unlike addToMap, this skips only null polylines; an empty one adds nothing
                // anyway.
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    builder.include(toLatLng(point));
                }
            }
        }
        // A margin of 50 dp in pixels; at density 2.0 this is 100 px, and at 1.5 it is 75 px, with
        // the cast cutting off any fraction.
        int padding = (int) (50 * context.getResources().getDisplayMetrics().density);
        // Moves the camera at once, without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    /**
     * Converts a services-layer point to a map-layer point with the same latitude and longitude.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
