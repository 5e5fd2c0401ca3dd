/*
 * View contract for the manual notification detail, adding nothing to BaseView.
 */
package com.zalnonex.oemp.message.notification;

import com.zalnonex.oemp.base.BaseView;

public interface ManualNotificationDetailView extends BaseView {
}
