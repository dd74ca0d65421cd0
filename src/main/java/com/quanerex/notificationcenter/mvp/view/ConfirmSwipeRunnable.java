package com.quanerex.notificationcenter.mvp.view;

import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs once the undo snackbar of a swiped notification has had its time (the notification
 * center's case of the merged runnable class): unless undo was pressed, the presenter confirms
 * the swipe and the notification is deleted.
 */
public final class ConfirmSwipeRunnable implements Runnable {
    private final NotifCenterFragment fragment;
    private final AtomicBoolean undoClicked;
    private final NotifDto notif;

    public ConfirmSwipeRunnable(NotifCenterFragment fragment, AtomicBoolean undoClicked, NotifDto notif) {
        this.fragment = fragment;
        this.undoClicked = undoClicked;
        this.notif = notif;
    }

    @Override
    public void run() {
        if (!undoClicked.get()) {
            ((NotificationCenterPresenter) fragment.getPresenter()).confirmSwipe(notif);
        }
    }
}
