/* Stand-in for AMap Track AMapTrackClient (the track service is not served): an in-process
 * terminal and track store. Gathering takes the device's locations from Android's LocationManager. */
package com.amap.api.track;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.BaseResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Terminals (named per service id), their tracks and their gathered points are kept for the
 * process's life and shared by all clients. startTrack picks the terminal and track, startGather
 * then stores every location the device reports until stopGather. Listeners are called on the main
 * thread.
 */
public class AMapTrackClient {
    private static final int START_TRACK_SUCCESS = 2005;
    private static final int START_TRACK_ALREADY_STARTED = 2006;
    private static final int START_GATHER_ALREADY_STARTED = 2009;
    private static final int START_GATHER_SUCCESS = 2010;
    private static final int STOP_GATHER_SUCCESS = 2013;
    private static final int STOP_TRACK_SUCCESS = 2014;
    private static final int ERROR_NO_TERMINAL = 1001;
    private static final int ERROR_TRACK_NOT_STARTED = 1002;
    private static final int ERROR_TERMINAL_EXISTS = 1003;
    private static final int ERROR_BAD_PARAMETER = 1004;
    private static final int ERROR_NO_TRACK = 1005;
    private static final String TAG = "AMapTrack";
    private static final Map<String, Long> terminalsByName = new HashMap<>();
    private static final Map<Long, Long> serviceOfTerminal = new HashMap<>();
    private static final Map<Long, Long> terminalOfTrack = new HashMap<>();
    private static final Map<Long, List<Fix>> fixes = new HashMap<>();
    /**
     * Terminal and track ids share this one counter and restart at 1 in each process, unlike the
     * track service's ids, which it keeps across runs of the app.
     */
    private static long nextId = 1;

    private final Context context;
    private final LocationListener locationListener = this::store;
    private int gatherInterval = 5;
    private int packInterval = 30;
    private TrackParam current;
    private boolean gathering;

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Seconds between gathered locations, and between uploads of gathered points; the in-process
     * store keeps each point at once, so the second has no effect.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        int code;
        synchronized (AMapTrackClient.class) {
            if (!terminalExists(param.serviceId, param.terminalId)) {
                code = ERROR_NO_TERMINAL;
            } else if (param.trackId != 0 && !Long.valueOf(param.terminalId).equals(terminalOfTrack.get(param.trackId))) {
                code = ERROR_NO_TRACK;
            } else {
                code = current == null ? START_TRACK_SUCCESS : START_TRACK_ALREADY_STARTED;
                current = param;
            }
        }
        post(() -> listener.onStartTrackCallback(code, message(code)));
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        stopLocations();
        current = null;
        post(() -> listener.onStopTrackCallback(STOP_TRACK_SUCCESS, message(STOP_TRACK_SUCCESS)));
    }

    public void startGather(OnTrackLifecycleListener listener) {
        int code;
        if (current == null) {
            code = ERROR_TRACK_NOT_STARTED;
        } else if (gathering) {
            code = START_GATHER_ALREADY_STARTED;
        } else {
            gathering = true;
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    manager.requestLocationUpdates(provider, gatherInterval * 1000L, 0, locationListener, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "no locations from " + provider + ": " + e.getMessage());
                }
            }
            code = START_GATHER_SUCCESS;
        }
        post(() -> listener.onStartGatherCallback(code, message(code)));
    }

    public void stopGather(OnTrackLifecycleListener listener) {
        stopLocations();
        post(() -> listener.onStopGatherCallback(STOP_GATHER_SUCCESS, message(STOP_GATHER_SUCCESS)));
    }

    /**
     * Answers the terminal's id, 0 when the service has none of that name.
     */
    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        Long tid;
        synchronized (AMapTrackClient.class) {
            tid = terminalsByName.get(request.getServiceId() + "/" + request.getTerminalName());
        }
        QueryTerminalResponse response = new QueryTerminalResponse(BaseResponse.SUCCESS, "", tid == null ? 0 : tid);
        post(() -> listener.onQueryTerminalCallback(response));
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        int code = BaseResponse.SUCCESS;
        long tid = 0;
        synchronized (AMapTrackClient.class) {
            String key = request.getServiceId() + "/" + request.getTerminalName();
            if (TextUtils.isEmpty(request.getTerminalName())) {
                code = ERROR_BAD_PARAMETER;
            } else if (terminalsByName.containsKey(key)) {
                code = ERROR_TERMINAL_EXISTS;
            } else {
                tid = nextId++;
                terminalsByName.put(key, tid);
                serviceOfTerminal.put(tid, request.getServiceId());
                fixes.put(tid, new ArrayList<>());
            }
        }
        AddTerminalResponse response = new AddTerminalResponse(code, message(code), tid);
        post(() -> listener.onCreateTerminalCallback(response));
    }

    public void addTrack(AddTrackRequest request, OnTrackListener listener) {
        int code = ERROR_NO_TERMINAL;
        long trid = 0;
        synchronized (AMapTrackClient.class) {
            if (terminalExists(request.getServiceId(), request.getTerminalId())) {
                code = BaseResponse.SUCCESS;
                trid = nextId++;
                terminalOfTrack.put(trid, request.getTerminalId());
            }
        }
        AddTrackResponse response = new AddTrackResponse(code, message(code), trid);
        post(() -> listener.onAddTrackCallback(response));
    }

    /**
     * The terminal's points in the window over all its tracks, sorted by time, one page of them.
     */
    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        HistoryTrackResponse response;
        synchronized (AMapTrackClient.class) {
            if (!terminalExists(request.getServiceId(), request.getTerminalId())) {
                response = new HistoryTrackResponse(ERROR_NO_TERMINAL, message(ERROR_NO_TERMINAL), null);
            } else {
                List<Point> points = points(request.getTerminalId(), null, request.getStartTime(), request.getEndTime());
                if (request.getOrder() == 1) {
                    Collections.reverse(points);
                }
                response = new HistoryTrackResponse(BaseResponse.SUCCESS, "", new HistoryTrack(points.size(),
                        page(points, request.getPage(), request.getPageSize())));
            }
        }
        post(() -> listener.onHistoryTrackCallback(response));
    }

    /**
     * The asked track, or every track of the terminal, each with its points in the window: the
     * count and length of all of them and one page of the points.
     */
    public void queryTerminalTrack(QueryTrackRequest request, OnTrackListener listener) {
        QueryTrackResponse response;
        synchronized (AMapTrackClient.class) {
            List<Long> trackIds = new ArrayList<>();
            for (Map.Entry<Long, Long> entry : terminalOfTrack.entrySet()) {
                if (entry.getValue() == request.getTerminalId()
                        && (request.getTrackId() == 0 || entry.getKey() == request.getTrackId())) {
                    trackIds.add(entry.getKey());
                }
            }
            Collections.sort(trackIds);
            if (!terminalExists(request.getServiceId(), request.getTerminalId())) {
                response = new QueryTrackResponse(ERROR_NO_TERMINAL, message(ERROR_NO_TERMINAL), "tid " + request.getTerminalId(), null);
            } else if (request.getTrackId() != 0 && trackIds.isEmpty()) {
                response = new QueryTrackResponse(ERROR_NO_TRACK, message(ERROR_NO_TRACK), "trid " + request.getTrackId(), null);
            } else {
                List<Track> tracks = new ArrayList<>();
                for (Long trackId : trackIds) {
                    List<Point> points = points(request.getTerminalId(), trackId, request.getStartTime(), request.getEndTime());
                    tracks.add(new Track(points.size(), distance(points), request.getWithPoints() == 0
                            ? new ArrayList<>() : page(points, request.getPage(), request.getPageSize())));
                }
                response = new QueryTrackResponse(BaseResponse.SUCCESS, "", "", tracks);
            }
        }
        post(() -> listener.onQueryTrackCallback(response));
    }

    private void store(Location location) {
        TrackParam param = current;
        if (param == null) {
            return;
        }
        long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        synchronized (AMapTrackClient.class) {
            fixes.get(param.terminalId).add(new Fix(param.trackId, new Point(location.getLatitude(), location.getLongitude(), time)));
        }
    }

    private void stopLocations() {
        if (gathering) {
            gathering = false;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }

    private static boolean terminalExists(long serviceId, long terminalId) {
        return Long.valueOf(serviceId).equals(serviceOfTerminal.get(terminalId));
    }

    /**
     * The terminal's points in [start, end] of the track (any track when null), oldest first.
     */
    private static List<Point> points(long terminalId, Long trackId, long start, long end) {
        List<Point> points = new ArrayList<>();
        for (Fix fix : fixes.get(terminalId)) {
            if ((trackId == null || fix.trackId == trackId) && fix.point.getTime() >= start && fix.point.getTime() <= end) {
                points.add(fix.point);
            }
        }
        Collections.sort(points, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        return points;
    }

    /**
     * Page numbers count from 1; a size of 0 or less gives everything.
     */
    private static List<Point> page(List<Point> points, int page, int size) {
        if (size <= 0) {
            return points;
        }
        int from = Math.min(points.size(), Math.max(0, page - 1) * size);
        return new ArrayList<>(points.subList(from, Math.min(points.size(), from + size)));
    }

    /**
     * Metres along the points, on a sphere of the earth's mean radius.
     */
    private static double distance(List<Point> points) {
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            double lat1 = Math.toRadians(points.get(i - 1).getLat());
            double lat2 = Math.toRadians(points.get(i).getLat());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(points.get(i).getLng() - points.get(i - 1).getLng());
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            metres += 2 * 6371000 * Math.asin(Math.sqrt(a));
        }
        return metres;
    }

    private static String message(int code) {
        switch (code) {
            case BaseResponse.SUCCESS:
                return "";
            case START_TRACK_SUCCESS:
                return "track started";
            case START_TRACK_ALREADY_STARTED:
                return "track already started";
            case START_GATHER_SUCCESS:
                return "gathering started";
            case START_GATHER_ALREADY_STARTED:
                return "already gathering";
            case STOP_GATHER_SUCCESS:
                return "gathering stopped";
            case STOP_TRACK_SUCCESS:
                return "track stopped";
            case ERROR_NO_TERMINAL:
                return "no such terminal";
            case ERROR_TRACK_NOT_STARTED:
                return "track not started";
            case ERROR_TERMINAL_EXISTS:
                return "terminal name already used";
            case ERROR_NO_TRACK:
                return "no such track";
            default:
                return "bad parameter";
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Fix {
        final long trackId;
        final Point point;

        Fix(long trackId, Point point) {
            this.trackId = trackId;
            this.point = point;
        }
    }
}
