/*
 * Builds a NotificationCenterPresenter after a null-check on the Context, and gives it a
 * PresenterDependencies that pairs that Context with a newly created SwipeToRefreshService.
 */
package com.quanerex.notificationcenter.service;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;

public final class NotificationCenterPresenterFactory {
    public static final NotificationCenterPresenter create(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");
        return new NotificationCenterPresenter(new PresenterDependencies(context, new SwipeToRefreshService()));
    }
}
