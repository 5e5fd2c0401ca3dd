/* Stand-in for AMap Track's query listener (the track service is not served): answers of the
 * terminal and track queries, on the main thread. */
package com.amap.api.track;

import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;

public interface OnTrackListener {
    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onCreateTerminalCallback(AddTerminalResponse response);

    void onAddTrackCallback(AddTrackResponse response);

    void onHistoryTrackCallback(HistoryTrackResponse response);

    void onQueryTrackCallback(QueryTrackResponse response);
}
