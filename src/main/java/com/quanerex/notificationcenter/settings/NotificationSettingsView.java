/*
 * Marker view type for the notification settings screen; it adds no methods to MvpView.
 */
package com.quanerex.notificationcenter.settings;

import com.quanerex.android.uicomponents.mvp.MvpView;

public interface NotificationSettingsView extends MvpView {
}
