/*
 * A notification action that opens the URL read from the action map's url key. The notification
 * button points at the actions handler, with this action and the notification as extras, and
 * onActionTap starts an ACTION_VIEW activity for the URL in a new task. The button is offered only
 * when the URL is present and some installed activity can handle it. The URL travels through the
 * parcel after the base fields.
 */
package com.quanerex.android.notifications.actions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.notifications.commons.utils.NotificationUtilsRefactoring;
import com.quanerex.android.notifications.misc.ManagersFactory;
import com.quanerex.android.notifications.types.AbstractNotification;

import java.util.Map;

/**
 * This class represents the deeplinking action in notifications
 */
public class DeeplinkingAction extends AbstractNotificationAction {

    private final String url;

    public DeeplinkingAction(Map<String, String> actionMap) {
        super(actionMap);
        this.url = actionMap.get("url");
    }

    @Override
    public String toString() {
        return "DeeplinkingAction{" +
                "url='" + url + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must be written after the superclass fields, matching the read order in the Parcel
        // constructor; reordering would shift every value read back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
    }

    public DeeplinkingAction(Parcel in) {
        super(in);
        this.url = in.readString();
    }

    public static final Parcelable.Creator<DeeplinkingAction> CREATOR = new Parcelable.Creator<DeeplinkingAction>() {
        @Override
        public DeeplinkingAction createFromParcel(Parcel source) {
            return new DeeplinkingAction(source);
        }

        @Override
        public DeeplinkingAction[] newArray(int size) {
            return new DeeplinkingAction[size];
        }
    };

    @Override
    public NotificationCompat.Action getNotificationAction(Context context, AbstractNotification notification) {
        // The request code is the hash of the action id joined to the URL, so actions with
        // different ids or URLs get separate PendingIntents; a missing id is joined as the text
        // null.
        final PendingIntent contentIntent = PendingIntent
                .getActivity(context, (getActionId() + url).hashCode(), createActionIntent(context, notification),
                        NotificationUtilsRefactoring.Companion.getPendingIntentFlags(false));
        return new NotificationCompat.Action(getResIDForActionIcon(context), getLabel(), contentIntent);
    }

    @Override
    public void onActionTap(Context context, AbstractNotification notification) {
        final Intent deepLinkIntent = new SafeIntent(context, Uri.parse(this.url));
        deepLinkIntent.setAction(Intent.ACTION_VIEW);
        // The new-task flag is needed because the context here need not be an Activity.
        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(deepLinkIntent);
    }

    @Override
    public boolean shouldCreateNotificationAction(Context context) {
        return this.url != null && ManagersFactory.getNotificationUtils(context)
                .existsHandlingActivityForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
