package com.quanerex.android.notifications.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quanerex.android.notifications.managers.NotificationsActionsHandler;
import com.quanerex.android.notifications.types.AbstractNotification;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that represents the skeleton of an action
 */
public abstract class AbstractNotificationAction implements Parcelable {

    /**
     * Map keys read by the map constructor. A missing key leaves the field null.
     */
    private static final String LABEL = "label";
    private static final String ICON = "icon";
    private static final String TYPE = "type";
    private static final String ACTION_ID = "id";
    private final String label;
    private final String icon;
    private final String type;
    private final String id;
    private final Map<String, String> actionMap;

    /**
     * Keeps the given map in {@link #actionMap} so that it is written to the parcel
     * in {@link #writeToParcel(Parcel, int)}.
     */
    public AbstractNotificationAction(final Map<String, String> actionMap) {
        this.label = actionMap.get(LABEL);
        this.icon = actionMap.get(ICON);
        this.type = actionMap.get(TYPE);
        this.id = actionMap.get(ACTION_ID);
        // The map is kept by reference, not copied, and is written whole to the parcel.
        this.actionMap = actionMap;
    }

    /**
     * Creates an intent for {@link NotificationsActionsHandler} carrying this action and the notification.
     */
    public Intent createActionIntent(Context context, Parcelable notification) {
        Intent actionIntent = new Intent(context, NotificationsActionsHandler.class);
        actionIntent.putExtra("notification_action_instance", this);
        actionIntent.putExtra("notification_instance", notification);
        return actionIntent;
    }

    /**
     * Resolves the drawable resource id of the icon from its name, or 0 if there is no icon.
     */
    public int getResIDForActionIcon(Context context) {
        if (TextUtils.isEmpty(getIcon())) {
            // No icon was given
            return 0;
        }

        // Also 0 when no drawable with that name exists in the app's package.
        return context.getResources().getIdentifier(getIcon(), "drawable", context.getPackageName());
    }

    /**
     * Builds the action shown in the notification.
     */
    public abstract NotificationCompat.Action getNotificationAction(Context context, AbstractNotification notification);

    /**
     * Method called when the action is invoked.
     */
    public abstract void onActionTap(Context context, AbstractNotification notification);

    /**
     * Method used to determine if an action should be enabled or not.
     */
    public abstract boolean shouldCreateNotificationAction(final Context context);

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public String getActionId() {
        return id;
    }

    public Map<String, String> getActionMap() {
        return actionMap;
    }

    @Override
    public String toString() {
        return "AbstractNotificationAction{"
                + "label='" + label + '\''
                + ", icon='" + icon + '\''
                + ", type='" + type + '\''
                + ", id='" + id + '\''
                + ", actionMap=" + actionMap
                + '}';
    }

    /**
     * Nothing here holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Subclasses
        // append their own fields after calling super.
        dest.writeMap(actionMap);
        dest.writeString(this.label);
        dest.writeString(this.icon);
        dest.writeString(this.type);
        dest.writeString(this.id);
    }

    public AbstractNotificationAction(Parcel in) {
        this.actionMap = new HashMap<>();
        // A null class loader is passed, so the map is expected to hold only framework types such
        // as String.
        in.readMap(actionMap, null);
        this.label = in.readString();
        this.icon = in.readString();
        this.type = in.readString();
        this.id = in.readString();
    }
}
