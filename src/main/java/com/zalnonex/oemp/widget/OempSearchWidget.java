/*
 * Sets up a home-screen search widget whose layout carries three click targets: the icon opens the
 * main screen, the search text opens contact search, and the scan icon opens the QR scanner with a
 * code and title extra. onUpdate and onAppWidgetOptionsChanged store the Context and call
 * initViews for each id, which builds the views and pushes them.
 */
package com.zalnonex.oemp.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.contacts.search.ContactsSearchActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.scan.ScanQRCodeActivity;

/**
 * Implementation of App Widget functionality.
 */
public class OempSearchWidget extends AppWidgetProvider {

    private Context context;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        this.context = context;
        for (int appWidgetId : appWidgetIds) {
            initViews(appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Stored before initViews, which reads the context field to build the views and intents.
        this.context = context;
        initViews(appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        this.context = context;
        for (int appWidgetId : appWidgetIds) {

        }
    }

    @Override
    public void onEnabled(Context context) {
        this.context = context;
    }

    @Override
    public void onDisabled(Context context) {
        this.context = context;
    }

    public void initViews(int appWidgetId) {
        // 实例化远程View，并获得布局文件
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.oemp_search_widget);

        Intent mainIntent = new Intent(context, MainActivity.class);
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_search_icon, mainPendingIntent);

        Intent searchIntent = new Intent(context, ContactsSearchActivity.class);
        PendingIntent searchPendingIntent = PendingIntent.getActivity(context, 0, searchIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.tv_widget_search, searchPendingIntent);

        Intent scanIntent = new Intent(context, ScanQRCodeActivity.class);
        // The scanner gets code 100 and a title as extras. Extras take no part in PendingIntent
        // matching, so with flags 0 an existing matching PendingIntent keeps the extras it was
        // first created with.
        scanIntent.putExtra("code", 100);
        scanIntent.putExtra("title","扫一扫");
        PendingIntent scanPendingIntent = PendingIntent.getActivity(context, 1, scanIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_search_scan, scanPendingIntent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Each call replaces this id's whole view, so all three click targets are rebuilt
        // together.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

    }
}
