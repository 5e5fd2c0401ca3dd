/*
 * Runs trip point gathering in a started service and keeps only the first start intent it
 * receives. That intent's terminal name, track id and service id go to the CarManageEyeFactory
 * singleton to create a track, and a successful creation then starts gathering. Once gathering
 * starts, a CarMangeEyeInfo event goes out on the default EventBus and the service moves to the
 * foreground with the notification built in onCreate. A failure posts a failure event and stops
 * the service. A looping audio clip plays while the service runs, and onDestroy releases the
 * player, stops gathering and removes the notification.
 */
package com.zalnonex.oemp.carmanage.eye;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.carmanage.prepare.CarPrepareActivity;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class CarManageService extends Service {
    private MediaPlayer bgmediaPlayer;
    /**
     * Holds the first non-null start intent; once it is set, later onStartCommand calls do
     * nothing.
     */
    private Intent intent;
    private String terminalName;
    /**
     * Starts as the intent's trackId and is overwritten with the id returned by
     * onCreateTrackSuccess.
     */
    private long trackId;
    /**
     * Set only in onCreateTrackSuccess, so it is still 0 if the service is destroyed before a
     * track is created.
     */
    private long terminalId;
    private long serviceId;

    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    private Notification notification;
    //启动service后调用该方法
    @Override
    public void onCreate() {
        super.onCreate();
        CarManageEyeUtils.insertLog("service:-->onCreate");
        // The notification is built here so it already exists when onStartSuccess passes it to
        // startForeground.
        notification=registerNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //只处理首次收到的Intent，并一直缓存
        if (intent != null && this.intent == null) {
            this.intent = intent;
            startGather(intent);
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent; the new instance has a null cached intent, so it starts gathering again with the
        // same extras.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    /**
     * 服务开启前台notification
     */
    private Notification registerNotification() {
        Notification.Builder builder;
        // From Android O a notification must name a channel; creating a channel that already
        // exists with the same values does nothing, so repeated onCreate calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O以上创建渠道
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "管车服务", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID_SERVICE_RUNNING);
        } else {
            //兼容低版本
            builder = new Notification.Builder(this);
        }
        Intent intent = new Intent(this, CarPrepareActivity.class);
        intent.putExtra("fromService",true);
        // The cast requires the mipmap to load as a BitmapDrawable; any other drawable type would
        // throw ClassCastException here.
        Bitmap bitmap= ((BitmapDrawable)getResources().getDrawable(R.mipmap.app_icon_car_private)).getBitmap();
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps
        // its identity but takes this intent's extras.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bitmap)
                .setContentTitle("您的有未完成的行程进行中...")
                .setContentText("点击回到行程")
        ;
        Notification notification = builder.build();
        CarManageEyeUtils.insertLog("service:-->注册Notification");
        return notification;
    }

    /**
     * 开始采集
     */
    public void startGather(Intent intent) {
        terminalName = intent.getStringExtra("terminalName");
        // A missing trackId or serviceId extra reads as 0.
        trackId = intent.getLongExtra("trackId", 0);
        serviceId = intent.getLongExtra("serviceId", 0);
        CarManageEyeUtils.insertLog("service:-->接收获取三个id分别为：");
        CarManageEyeUtils.insertLog("service:-->terminalName："+terminalName);
        CarManageEyeUtils.insertLog("service:-->trackId："+trackId);
        CarManageEyeUtils.insertLog("service:-->serviceId："+serviceId);
        // The listener is registered before createTrack is called so that createTrack's callbacks
        // reach this service.
        CarManageEyeFactory.getInstance(getApplicationContext()).setOnEyeListener(new CarManageEyeFactory.OnEyeListener() {
            @Override
            public void onStopSuccess() {
            }

            @Override
            public void onCreateTrackSuccess(long serviceId, long terminalId, long trackId) {
                Logger.d("serviceId:" + serviceId + "\nterminalId:" + terminalId + "\ntrackId:" + trackId);
                CarManageEyeUtils.insertLog("service:-->回调：创建行程成功，等待收集点位，三个id如下：\n" +
                        "serviceId:"+serviceId+
                        "\nterminalId:"+terminalId+
                        "\ntrackId:"+trackId);
                // Keeps the ids the factory returned so onDestroy can stop gathering for this
                // terminal.
                CarManageService.this.terminalId = terminalId;
                CarManageService.this.trackId = trackId;
                // Track creation and gathering are chained: gathering starts only after this
                // creation callback arrives.
                CarManageEyeFactory.getInstance(getApplicationContext()).startGather(serviceId, terminalId, trackId);
            }

            @Override
            public void onStartSuccess(long serviceId, long terminalId, long trackId) {
                CarManageEyeUtils.insertLog("service:-->回调：收集点位成功，通知页面视图");
                CarMangeEyeInfo infoBean = new CarMangeEyeInfo();
                infoBean.setTrackId(trackId);
                infoBean.setTerminalId(terminalId);
                infoBean.setCreate(true);
                EventBus.getDefault().post(infoBean);
                CarManageEyeUtils.insertLog("service:-->回调：显示Notification");
                // The notification id is the current time truncated to int, so it differs between
                // runs.
                CarManageService.this.startForeground((int)System.currentTimeMillis(), notification);
            }

            @Override
            public void onDoingFailed(String message, long errorCode, String source) {
                CarManageEyeUtils.insertLog("service:-->回调：失败，\n来源："+source+"\n   信息："+message+"\n  错误码：" + errorCode);
                CarMangeEyeInfo infoBean = new CarMangeEyeInfo();
                infoBean.setMessage(message+"\n"+source);
                infoBean.setCreate(false);
                CarManageEyeUtils.insertLog("service:-->回调：失败通知页面视图");
                EventBus.getDefault().post(infoBean);
                CarManageEyeUtils.insertLog("service:-->回调：失败杀死自己");
                // stopSelf leads to onDestroy, which also calls stopGather even though gathering
                // failed.
                CarManageService.this.stopSelf();
            }
        });
        CarManageEyeUtils.insertLog("service:-->开始创建行程");
        CarManageEyeFactory.getInstance(getApplicationContext()).createTrack(serviceId, terminalName, trackId);
        // Playback starts right after the track request, whatever the request's outcome.
        playMusic();
    }

    /*********************************保持后台运行***************/
    /**
     * 播放音乐
     */
    private void playMusic() {
        // The null check keeps repeated calls from creating a second player.
        if (bgmediaPlayer == null) {
            bgmediaPlayer = MediaPlayer.create(this, R.raw.no_notice);
            bgmediaPlayer.start();
            bgmediaPlayer.setLooping(true);
            bgmediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bgmediaPlayer.start();
                    bgmediaPlayer.setLooping(true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        CarManageEyeUtils.insertLog("service:-->onDestroy，停止音乐");
        if (bgmediaPlayer != null) {
            bgmediaPlayer.stop();
            bgmediaPlayer.release();
            bgmediaPlayer = null;
        }
        CarManageEyeUtils.insertLog("service:-->onDestroy，停止收集");
        // Uses the stored ids, so terminalId is 0 here when no track was ever created.
        CarManageEyeFactory.getInstance(getApplicationContext()).stopGather(serviceId, terminalId);
        // Passing true also removes the foreground notification.
        this.stopForeground(true);
        CarManageEyeUtils.insertLog("service:-->onDestroy");
        CarManageEyeUtils.insertLog("----------------------------------------------------");
        super.onDestroy();
    }
}
