/*
 * Silent notification that removes an earlier one instead of showing anything. shouldNotify
 * requires both a group id and a news id. doProcessDismiss dismisses the group only when the news
 * id stored for this notification's id equals its own, ignoring case.
 */
package com.quanerex.android.notifications.types;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanerex.android.notifications.managers.DismissNotificationManager;

public class DismissNotification extends AbstractNotification {

    public DismissNotification() {
    }

    public DismissNotification(Bundle bundle) {
        super(bundle);
    }

    @Override
    public void onNotificationOpen(Context context) {
        // Do nothing
    }

    @Override
    public boolean shouldNotify(Context context) {
        return !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(newsId);
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public String toString() {
        return "DismissNotification{" +
                "groupId='" + groupId + '\'' +
                '}';
    }

    /**
     * Returns true only after both dismissing the group and deleting its stored id. An empty or
     * different saved id leaves everything in place and returns false. The lookup uses
     * getNotificationId, but the deletion uses groupId.
     */
    public boolean doProcessDismiss(DismissNotificationManager dismissNotificationManager) {
        String savedNewsId = dismissNotificationManager.getSavedNotificationNewsId(getNotificationId());

        if (!TextUtils.isEmpty(savedNewsId) && savedNewsId.equalsIgnoreCase(newsId)) {
            dismissNotificationManager.dismissNotification(groupId);
            dismissNotificationManager.deleteNotificationNewsId(groupId);
            return true;
        }

        return false;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
