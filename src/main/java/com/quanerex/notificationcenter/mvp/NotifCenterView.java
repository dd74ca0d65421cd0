package com.quanerex.notificationcenter.mvp;

import com.quanerex.android.uicomponents.mvp.MvpView;

/**
 * Declares nothing beyond MvpView; it only gives the notification center's view its own type.
 */
public interface NotifCenterView extends MvpView {
}
