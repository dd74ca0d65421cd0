/*
 * On click, puts a notification back into the presenter's list at a fixed position and tells the
 * adapter about the new row. The shared AtomicBoolean is set to true so that its other holder can
 * see the insert happened.
 */
package com.quanerex.notificationcenter.mvp.view;

import android.view.View;

import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotifInsertClickListener implements android.view.View.OnClickListener {
    public final NotifCenterFragment fragment;

    public final NotifDto notif;

    public final int position;

    public final AtomicBoolean inserted;

    @Override
    public void onClick( View v) {
        int defaultFlag = NotifCenterFragment.DEFAULT_FLAG;
        // Without an adapter nothing happens, and the flag stays unchanged.
        if (this.fragment.getNotifAdapter() != null) {
            this.inserted.set(true);
            this.fragment.getNotifAdapter().notifyItemInserted(this.position);
            List notifs = ((NotificationCenterPresenter)this.fragment.getPresenter()).getNotifs();

            notifs.add(this.position, this.notif);

            // One item after the insert means the list was empty, so the list replaces the empty
            // state and the presenter status is reset.
            if (this.fragment.getNotifAdapter().getItemCount() == 1) {
                this.fragment.showList();
                ((NotificationCenterPresenter)this.fragment.getPresenter()).setDisplayingCurrentStatus();
            }
        }

    }

    public NotifInsertClickListener(NotifCenterFragment fragment, NotifDto notif, int position, AtomicBoolean inserted) {
        this.fragment = fragment;
        this.notif = notif;
        this.position = position;
        this.inserted = inserted;
    }

}
