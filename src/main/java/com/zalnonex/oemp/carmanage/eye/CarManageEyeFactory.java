/*
 * Drives one vehicle trip through an AMap track client held by a singleton: it finds or creates a
 * terminal, creates or reuses a track, starts the track and then point gathering, and later stops
 * gathering and then the track. The ids serviceId, terminalId and trackId are kept in fields,
 * because the lifecycle callbacks read them after the public call has returned. Callers must call
 * createTrack first, then startGather with the ids from onCreateTrackSuccess, and later
 * stopGather. Each step reports to OnEyeListener, and when that listener is null the fallback
 * posts an EventBus event. Queries of history or accurate tracks report to OnEyeQueryListener.
 */
package com.zalnonex.oemp.carmanage.eye;

import android.content.Context;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;

import org.greenrobot.eventbus.EventBus;

public class CarManageEyeFactory {

    /**
     * Page size passed to both the history query and the accurate track query.
     */
    public static final int PAGE_NUM = 900;

    /**
     * Only one instance exists for the process, so the fields and the client below are shared by
     * every caller.
     */
    private static CarManageEyeFactory instance;

    private Context context;

    private long serviceId;
    private long terminalId;
    private long trackId;

    private String terminalName;

    private OnEyeListener eyeListener;

    private OnEyeQueryListener eyeQueryListener;

    private AMapTrackClient client;

    /**
     * Synchronized so two threads cannot build two clients. Only the first caller's context is
     * used; the context passed in later calls is ignored.
     */
    public static synchronized CarManageEyeFactory getInstance(
            Context context) {
        if (instance == null) {
            instance = new CarManageEyeFactory(context);
        }
        return instance;
    }

    public void setOnEyeListener(OnEyeListener onEyeListener) {
        this.eyeListener = onEyeListener;
    }

    public void setEyeQueryListener(OnEyeQueryListener eyeQueryListener) {
        this.eyeQueryListener = eyeQueryListener;
    }

    private CarManageEyeFactory(Context context) {
        this.context = context;
        client = new AMapTrackClient(context);
        // Set once here, so every track started through this singleton uses the same 5 and 30
        // interval arguments.
        client.setInterval(5, 30);
        // The lifecycle listener must exist before startGather or stopGather passes it to the
        // client.
        newListener();
    }

    /**
     * Lifecycle listener shared by startTrack, stopGather and stopTrack. Gathering is started with
     * this same object, so the gather callbacks also arrive here.
     */
    private OnTrackLifecycleListener listener;

    private void newListener() {
        listener = new OnTrackLifecycleListener() {
            @Override
            public void onBindServiceCallback(int i, String s) {
            }

            @Override
            public void onStartTrackCallback(int code, String errInfo) {
                // Any of the three codes counts as a started track. Any other code reports failure
                // with code 0, and the SDK code is dropped.
                if (code == 2005 || code == 2006 || code == 2007) {
                    // 成功启动
                    CarManageEyeUtils.insertLog("eyeFactory:-->开始路线成功，执行startGather，开始收集点位");
                    // Gathering starts only after the track has started. The step-by-step messages
                    // used as the last argument of onDoingFailed tell callers which of the two
                    // steps failed.
                    client.startGather(this);
                } else {
                    // 不成功 不启动 点位请求
                    if (eyeListener != null) {
                        eyeListener.onDoingFailed(errInfo, 0, "Track服务启动失败");
                    } else {
                        onEyeListenerNull();
                    }
                }
            }

            @Override
            public void onStartGatherCallback(int code, String errInfo) {

                // Either code counts as success. The listener then receives the ids last stored in
                // the fields.
                if (code == 2010 || code == 2009) {

                    CarManageEyeUtils.insertLog("eyeFactory:-->收集点位成功，等待回调");
                    if (eyeListener != null) {
                        eyeListener.onStartSuccess(serviceId, terminalId, trackId);
                    } else {
                        onEyeListenerNull();
                    }

                } else {
                    // 请求失败
                    if (eyeListener != null) {
                        eyeListener.onDoingFailed(errInfo, 0, "定位开始收集失败");
                    } else {
                        onEyeListenerNull();
                    }
                }
            }

            @Override
            public void onStopGatherCallback(int code, String msg) {
                //判断是否成功停止
                if (code == 2013) {
                    // 成功停止
                    CarManageEyeUtils.insertLog("eyeFactory:-->停止收集成功，执行stopTrack，停止线路");

                    //点位采集停止成功，则停止路线
                    TrackParam trackParam = new TrackParam(
                            serviceId,
                            terminalId);
                    client.stopTrack(trackParam, listener);
                } else {
                    CarManageEyeUtils.insertLog("eyeFactory:-->停止收集失败，等待回调");
                    if (eyeListener != null) {
                        eyeListener.onDoingFailed(msg, code, "定位停止采集失败");
                    } else {
                        onEyeListenerNull();
                    }
                }
            }

            @Override
            public void onStopTrackCallback(int code, String errInfo) {
                // Unlike the start failures, the stop failures pass the real SDK code.
                if (code == 2014) {
                    CarManageEyeUtils.insertLog("eyeFactory:-->停止线路成功");
                    if (eyeListener != null) {
                        eyeListener.onStopSuccess();
                    } else {
                        onEyeListenerNull();
                    }
                } else {
                    // 请求失败
                    CarManageEyeUtils.insertLog("eyeFactory:-->停止线路失败,等待回调");
                    if (eyeListener != null) {
                        eyeListener.onDoingFailed(errInfo, code, "路程停止失败");
                    } else {
                        onEyeListenerNull();
                    }
                }
            }
        };
    }

    /**
     * Looks up the terminal by name, and the outcome sets the path taken. A tid of 0 or less goes
     * to addTerminal. With a positive tid and a nonzero trackId, the given trackId is reported as
     * an existing track to resume. With a positive tid and a trackId of 0, a new track is created.
     * Example: tid 42 with trackId 0 calls addTrack(serviceId, 42).
     */
    public void createTrack(final long serviceId, final String terminalName, final long trackId) {

        this.serviceId = serviceId;
        this.terminalName = terminalName;
        this.trackId = trackId;

        QueryTerminalRequest request = new QueryTerminalRequest(serviceId, terminalName);

        client.queryTerminal(request, new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                if (queryTerminalResponse.isSuccess()) {
                    if (queryTerminalResponse.getTid() <= 0) {
                        CarManageEyeUtils.insertLog("eyeFactory:-->获取terminalId<0，新建terminalId");
                        addTerminal(serviceId, terminalName, trackId);
                    } else {
                        long terminalId = queryTerminalResponse.getTid();
                        CarManageEyeFactory.this.terminalId = terminalId;
                        CarManageEyeUtils.insertLog("eyeFactory:-->获取terminalId>0，为老用户");
                        // A nonzero trackId means resuming an earlier trip, so no new track is
                        // created and the given id is reported as it is.
                        if (trackId != 0) {
                            CarManageEyeUtils.insertLog("eyeFactory:-->获取trackId>0，为断点续传,等待回调");
                            if (eyeListener != null) {
                                eyeListener.onCreateTrackSuccess(serviceId, terminalId, trackId);
                            } else {
                                onEyeListenerNull();
                            }
                        } else {
                            CarManageEyeUtils.insertLog("eyeFactory:-->获取trackId=0，去新建行程");
                            createTrack(serviceId, terminalId);
                        }
                    }
                } else {
                    CarManageEyeUtils.insertLog("eyeFactory:-->获取terminalId失败，等待回调");
                    if (eyeListener != null) {
                        eyeListener.onDoingFailed(queryTerminalResponse.getErrorMsg(), queryTerminalResponse.getErrorCode(), "查询Terminal");
                    } else {
                        onEyeListenerNull();
                    }
                }
            }
        });
    }

    /**
     * Once the new tid is known it takes the same branches as the query's success path. A failure
     * reports the SDK error code and message.
     */
    private void addTerminal(final long serviceId, String terminalName, final long trackId) {
        client.addTerminal(new AddTerminalRequest(terminalName, serviceId), new SimpleOnTrackListener() {

            @Override
            public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                // 创建终端
                if (addTerminalResponse.isSuccess()) {
                    long terminalId = addTerminalResponse.getTid();
                    CarManageEyeFactory.this.terminalId = terminalId;
                    CarManageEyeUtils.insertLog("eyeFactory:-->新建terminalId成功，terminalId为：" + terminalId);
                    if (trackId != 0) {
                        CarManageEyeUtils.insertLog("eyeFactory:-->获取trackId>0，为断点续传,等待回调");
                        if (eyeListener != null) {
                            eyeListener.onCreateTrackSuccess(serviceId, terminalId, trackId);
                        } else {
                            onEyeListenerNull();
                        }
                    } else {
                        CarManageEyeUtils.insertLog("eyeFactory:-->获取trackId=0，去新建行程");
                        createTrack(serviceId, terminalId);
                    }
                } else {
                    CarManageEyeUtils.insertLog("eyeFactory:-->新建terminalId失败，等待回调");
                    if (eyeListener != null) {
                        eyeListener.onDoingFailed(addTerminalResponse.getErrorMsg(), addTerminalResponse.getErrorCode(), "新建Terminal");
                    } else {
                        onEyeListenerNull();
                    }
                }
            }
        });

    }

    /**
     * This overload differs from the public one only by its long second parameter. On success it
     * overwrites the trackId field with the id the server assigned.
     */
    private void createTrack(final long serviceId, final long terminalId) {

        this.terminalId = terminalId;
        client.addTrack(new AddTrackRequest(serviceId, terminalId), new SimpleOnTrackListener() {

            @Override
            public void onAddTrackCallback(AddTrackResponse addTrackResponse) {

                if (addTrackResponse.isSuccess()) {
                    trackId = addTrackResponse.getTrid();
                    CarManageEyeUtils.insertLog("eyeFactory:-->新建行程成功，获取到trackId：" + trackId + ",等待回调");
                    if (eyeListener != null) {
                        eyeListener.onCreateTrackSuccess(serviceId, terminalId, trackId);
                    } else {
                        onEyeListenerNull();
                    }
                } else {
                    CarManageEyeUtils.insertLog("eyeFactory:-->新建行程失败，等到回调");
                    if (eyeListener != null) {
                        eyeListener.onDoingFailed(addTrackResponse.getErrorMsg(), addTrackResponse.getErrorCode(), "新建Track");
                    } else {
                        onEyeListenerNull();
                    }
                }
            }
        });

    }

    /**
     * The ids must be stored before stopping, because onStopGatherCallback builds the stopTrack
     * parameter from these fields.
     */
    public void stopGather(long serviceId, long terminalId) {

        this.serviceId = serviceId;
        this.terminalId = terminalId;

        CarManageEyeUtils.insertLog("eyeFactory:-->开始停止收集，执行stopGather，停止收集");
        if (client != null) {
            client.stopGather(listener);
        } else {
            onEyeListenerNull();
        }
    }

    /**
     * Despite its name, this starts the track. Gathering begins later, in onStartTrackCallback.
     */
    public void startGather(long serviceId, long terminalId, long trackId) {

        CarManageEyeUtils.insertLog("eyeFactory:-->开始收集点位，执行startTrack，开始路线");
        TrackParam trackParam1 = new TrackParam(serviceId, terminalId);
        trackParam1.setTrackId(trackId);

        client.startTrack(trackParam1, listener);
    }

    public void queryTrack(long serviceId, long terminalId, long trackId, long startTime, long endTime, int distace_filter) {
        // The distance filter comes from the caller. The other numeric arguments are fixed for
        // every history query.
        HistoryTrackRequest request = new HistoryTrackRequest(serviceId, terminalId, startTime, endTime,
                0, 0, 50000, 0, distace_filter, PAGE_NUM,
                "");
        client.queryHistoryTrack(request, new SimpleOnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                // When eyeQueryListener is null, both success and failure results are dropped
                // without notice.
                if (historyTrackResponse.isSuccess()) {

                    HistoryTrack historyTrack = historyTrackResponse.getHistoryTrack();

                    if (eyeQueryListener != null) {
                        eyeQueryListener.onQueryHisSuccess(historyTrack);
                    }
                } else {
                    if (eyeQueryListener != null) {
                        eyeQueryListener.onDoingFailed(historyTrackResponse.getErrorMsg(), historyTrackResponse.getErrorCode(), "查询历史路径错误");
                    }
                }
            }
        });

    }

    public void queryTrackAcu(long serviceId, long terminalId, long track_id, long starttime, long endtime, int distance) {

        QueryTrackRequest queryTrackRequest = new QueryTrackRequest(
                serviceId,
                terminalId,
                track_id,
                starttime,
                endtime,
                0,
                1,
                0,
                0,
                0,
                5000,
                1,
                distance,
                PAGE_NUM);

        client.queryTerminalTrack(queryTrackRequest, new SimpleOnTrackListener() {
            @Override
            public void onQueryTrackCallback(QueryTrackResponse response) {
                if (response.isSuccess()) {
                    eyeQueryListener.onQueryTrackSuccess(response);
                } else {
                    // The error message and the error detail are joined on one line break, so
                    // callers get both.
                    eyeQueryListener.onDoingFailed(response.getErrorMsg() + "\n" + response.getErrorDetail(), response.getErrorCode(), "精度查询失败");
                }
            }
        });
    }

    /**
     * After this, any lifecycle callback still pending goes through onEyeListenerNull. The client
     * and the singleton are kept.
     */
    public void unRegisterEyeListener() {
        this.eyeListener = null;
        this.context = null;
    }

    /**
     * Used whenever a lifecycle result has no listener, so EventBus subscribers still learn that a
     * step finished unseen, with create set to false.
     */
    private void onEyeListenerNull() {
        CarManageEyeUtils.insertLog("eyeFactory:-->EYE IS NULL!!");
        CarMangeEyeInfo carMangeEyeInfo = new CarMangeEyeInfo();
        carMangeEyeInfo.setMessage("EYE IS NULL!!");
        carMangeEyeInfo.setCreate(false);
        EventBus.getDefault().post(carMangeEyeInfo);
    }

    /**
     * On the normal path the calls arrive in this order: onCreateTrackSuccess, then
     * onStartSuccess, then later onStopSuccess. Any failed step calls onDoingFailed instead.
     */
    public interface OnEyeListener {
        //开始行程
        void onCreateTrackSuccess(long serviceId, long terminalId, long trackId);

        //开始定位
        void onStartSuccess(long serviceId, long terminalId, long trackId);

        //停止路程
        void onStopSuccess();

        //所有错误
        void onDoingFailed(String errorInfo, long errorCode, String Step);
    }

    /**
     * Receives the results of queryTrack and queryTrackAcu.
     */
    public interface OnEyeQueryListener {
        //查询历史轨迹
        void onQueryHisSuccess(HistoryTrack historyTrack);

        //所有错误
        void onDoingFailed(String errorInfo, long errorCode, String Step);

        void onQueryTrackSuccess(QueryTrackResponse response);
    }

    /**
     * Does nothing, and its argument is ignored.
     */
    @Deprecated
    public void setBackLocation(boolean state) {

    }
}
