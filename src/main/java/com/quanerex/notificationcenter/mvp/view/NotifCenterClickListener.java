/*
 * Routes a click to the notification-center presenter or fragment according to the action code
 * fixed at construction. The fragment creates one instance per control: the twitter bar, the login
 * button, and the snackbar and error actions. Each branch reaches the presenter through the
 * fragment's getPresenter().
 */
package com.quanerex.notificationcenter.mvp.view;

import android.view.View;

import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;

/**
 * Click handler of the notification center; the action selects the reaction:
 * 0 twitter bar tap, 1 login request, 2 swipe refresh, 3 reload, 4 and above hide the error and reload.
 */
public final class NotifCenterClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final NotifCenterFragment fragment;

    @Override
    public void onClick( View v) {
        switch (this.action) {
            // The bar is hidden and the list is scrolled to the top before the spinner starts and
            // the presenter is told, so fresh items appear from position 0 with the refresh
            // indicator already running.
            case 0: {
                int defaultFlag = NotifCenterFragment.DEFAULT_FLAG;
                this.fragment.hideTwitterBar2();
                this.fragment.recyclerView.scrollToPosition(0);
                this.fragment.recyclerContainer.setRefreshing(true);
                ((NotificationCenterPresenter)this.fragment.getPresenter()).onTwitterBarTap();
                return;
            }
            case 1: {
                int defaultFlag = NotifCenterFragment.DEFAULT_FLAG;
                ((NotificationCenterPresenter)this.fragment.getPresenter()).onRequestLogin();
                return;
            }
            case 2: {
                int defaultFlag = NotifCenterFragment.DEFAULT_FLAG;
                ((NotificationCenterPresenter)this.fragment.getPresenter()).onSwipeToRefresh();
                return;
            }
            case 3: {
                int defaultFlag = NotifCenterFragment.DEFAULT_FLAG;
                ((NotificationCenterPresenter)this.fragment.getPresenter()).getNotifications();
                return;
            }
            case 4: {
                this.fragment.errorContainer.setVisibility(View.GONE);
                ((NotificationCenterPresenter)this.fragment.getPresenter()).getNotifications();
                return;
            }
            // Any code not matched above, negative values included, lands here and behaves exactly
            // like action 4; the fragment passes 5 for its retry action.
            default: {
                this.fragment.errorContainer.setVisibility(View.GONE);
                ((NotificationCenterPresenter)this.fragment.getPresenter()).getNotifications();
                return;
            }
        }
    }

    public NotifCenterClickListener(NotifCenterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

}
