/*
 * Empty presenter typed to SystemNotificationDetailView and returned by the activity's
 * getPresenter.
 */
package com.zalnonex.oemp.message.notification;

import com.zalnonex.oemp.base.BasePresenter;

public class SystemNotificationDetailPresenter extends BasePresenter<SystemNotificationDetailView> {
}
