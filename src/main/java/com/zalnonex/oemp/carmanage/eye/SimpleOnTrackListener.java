/*
 * Implements every track callback as a no-op, so a subclass that overrides only one callback
 * ignores the rest, whether they carry results or errors.
 */
package com.zalnonex.oemp.carmanage.eye;

import com.amap.api.track.OnTrackListener;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;

/**
 * Track listener with empty callbacks, so each request overrides only the answer it waits for.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    /**
     * A no-op, so a terminal query answer is dropped unless overridden.
     */
    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {

    }

    /**
     * A no-op, so a terminal creation answer is dropped unless overridden.
     */
    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {

    }

    /**
     * A no-op, so an add-track answer is dropped unless overridden.
     */
    @Override
    public void onAddTrackCallback(AddTrackResponse response) {

    }

    /**
     * A no-op, so history points are dropped unless overridden.
     */
    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse response) {

    }

    /**
     * A no-op, so a track query answer is dropped unless overridden.
     */
    @Override
    public void onQueryTrackCallback(QueryTrackResponse response) {

    }
}
