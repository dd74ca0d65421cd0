/*
 * Holds one notification's payload fields and the default answers that subclasses override to
 * change how the builder draws it. Fields are filled in one of three ways. The Bundle constructor
 * reads push keys, the Parcel constructor reads back what writeToParcel wrote, and the no-argument
 * constructor leaves every field at its default. addExtraTrack and setNotificationActions create
 * their containers when they are missing, and clone gives the copy its own containers.
 */
package com.quanerex.android.notifications.types;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.annotations.JsonAdapter;
import com.quanerex.android.notifications.actions.AbstractNotificationAction;
import com.quanerex.android.notifications.commons.utils.NotificationUtils;
import com.quanerex.android.notifications.commons.utils.NotificationUtilsRefactoring;
import com.quanerex.android.notifications.typeAdapters.AbstractNotificationTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every notification type: the fields read from the push payload (FCM data copied into a
 * Bundle as strings), the schedule fields, and what the builder asks to draw it. Scheduled
 * notifications are stored as JSON through AbstractNotificationTypeAdapter; taps and dismissals
 * carry them as Parcelables.
 */
@JsonAdapter(AbstractNotificationTypeAdapter.class)
public abstract class AbstractNotification implements Parcelable, Cloneable {

    protected String notificationType;
    protected String notificationTitle;
    protected String notificationText;
    /**
     * After the Bundle constructor this is never empty, because it falls back to newsId or
     * "DEFAULT_IDENTIFIER". getNotificationId returns it.
     */
    protected String groupId;
    protected String newsId;
    protected String notificationTrack;
    protected String userId;
    protected String sound;
    protected String channelType;
    protected String thumbnail;
    /**
     * Each boolean field is true only when its payload string equals "true" in any case. "1",
     * "yes" or a missing key gives false.
     */
    protected boolean silent;
    protected boolean isControl;
    protected boolean testFlow;
    protected boolean realTimeTrackingEnabled;
    protected String scheduleId;
    protected String scheduleDate;
    protected String scheduleTolerance;
    protected String scheduleBackGroundServiceApi;
    /**
     * Not read from the payload; it stays 0 until setScheduleRequestCode is called, and it travels
     * in the Parcel.
     */
    protected int scheduleRequestCode;
    /**
     * Null until addExtraTrack or setExtraTrackingParameters is called; the Bundle constructor
     * never sets it.
     */
    protected Bundle extraTrackingParameters;
    /**
     * Actions are set again from the payload each time; stored JSON does not keep them.
     */
    protected transient List<AbstractNotificationAction> notificationActions = new ArrayList<>();

    /**
     * Leaves groupId null, so getNotificationId returns null until something fills the fields.
     */
    public AbstractNotification() {
    }

    /**
     * The group id names the notification in the tray; without one, the news id (or the
     * notification id) does.
     */
    public AbstractNotification(Bundle bundle) {
        notificationType = bundle.getString("notification_type");
        notificationTitle = bundle.getString("title");
        notificationText = bundle.getString("text");
        // newsId must be read before the group id fallback below, which uses it.
        newsId = NotificationUtils.getNotificationIdentifier(bundle);
        groupId = bundle.getString("group_id");
        // Example: with no group_id and a newsId of "42", groupId becomes "42"; with neither, it
        // becomes "DEFAULT_IDENTIFIER".
        if (TextUtils.isEmpty(groupId)) {
            groupId = TextUtils.isEmpty(newsId) ? "DEFAULT_IDENTIFIER" : newsId;
        }
        notificationTrack = bundle.getString("track");
        userId = bundle.getString("user_id");
        sound = bundle.getString("sound");
        channelType = bundle.getString("channel_type");
        thumbnail = bundle.getString("thumbnail");
        silent = Boolean.parseBoolean(bundle.getString("silent"));
        isControl = Boolean.parseBoolean(bundle.getString("is_control"));
        testFlow = Boolean.parseBoolean(bundle.getString("is_test_flow"));
        realTimeTrackingEnabled = Boolean.parseBoolean(bundle.getString("real_time_tracking_event"));
        scheduleId = bundle.getString("schedule_id");
        scheduleDate = bundle.getString("schedule_date");
        scheduleTolerance = bundle.getString("schedule_tolerance");
        scheduleBackGroundServiceApi = bundle.getString("schedule_background_service_api");
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Any change to one method
     * needs the same change to the other.
     */
    protected AbstractNotification(Parcel in) {
        notificationType = in.readString();
        notificationTitle = in.readString();
        notificationText = in.readString();
        groupId = in.readString();
        newsId = in.readString();
        notificationTrack = in.readString();
        userId = in.readString();
        sound = in.readString();
        channelType = in.readString();
        thumbnail = in.readString();
        silent = in.readByte() != 0;
        isControl = in.readByte() != 0;
        testFlow = in.readByte() != 0;
        realTimeTrackingEnabled = in.readByte() != 0;
        scheduleId = in.readString();
        scheduleDate = in.readString();
        scheduleTolerance = in.readString();
        scheduleBackGroundServiceApi = in.readString();
        scheduleRequestCode = in.readInt();
        // A Bundle written as null reads back as null.
        extraTrackingParameters = in.readBundle(getClass().getClassLoader());
        // readList appends to the list made by the field initializer, which runs before this
        // constructor body, so the target is never null here.
        in.readList(notificationActions, AbstractNotificationAction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notificationType);
        dest.writeString(notificationTitle);
        dest.writeString(notificationText);
        dest.writeString(groupId);
        dest.writeString(newsId);
        dest.writeString(notificationTrack);
        dest.writeString(userId);
        dest.writeString(sound);
        dest.writeString(channelType);
        dest.writeString(thumbnail);
        dest.writeByte((byte) (silent ? 1 : 0));
        dest.writeByte((byte) (isControl ? 1 : 0));
        dest.writeByte((byte) (testFlow ? 1 : 0));
        dest.writeByte((byte) (realTimeTrackingEnabled ? 1 : 0));
        dest.writeString(scheduleId);
        dest.writeString(scheduleDate);
        dest.writeString(scheduleTolerance);
        dest.writeString(scheduleBackGroundServiceApi);
        dest.writeInt(scheduleRequestCode);
        dest.writeBundle(extraTrackingParameters);
        // Each action goes through Parcel's generic value writing, so its runtime type must be one
        // that Parcel can write.
        dest.writeList(notificationActions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Runs when the user taps the notification.
     */
    public abstract void onNotificationOpen(Context context);

    public boolean shouldNotify(Context context) {
        return true;
    }

    public boolean isShowEnabled(Context context) {
        return true;
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * Falls back to the application's name.
     */
    public String getNotificationTitle(Context context) {
        // A null or empty title both fall back to the label.
        return TextUtils.isEmpty(notificationTitle)
                ? String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                : notificationTitle;
    }

    public String getNotificationText(Context context) {
        return notificationText;
    }

    public NotificationCompat.Style createNotificationStyle(Context context) {
        // Calls getNotificationText rather than reading the field, so a subclass's text override
        // also reaches the expanded view.
        return new NotificationCompat.BigTextStyle().bigText(getNotificationText(context));
    }

    public Bitmap getThumbnail(Context context) {
        return NotificationUtilsRefactoring.getRoundedBitmapFromUrl(context, thumbnail);
    }

    public boolean isCustom() {
        return false;
    }

    public RemoteViews getRemoteView(Context context) {
        return null;
    }

    public boolean isDecoratedCustomViewStyle() {
        return false;
    }

    public boolean isLightEnabled() {
        return true;
    }

    public boolean isSoundEnabled() {
        // Only the silent flag mutes sound; isLightEnabled stays true regardless.
        return !silent;
    }

    /**
     * The Bundle is created on the first call; writing the same key again overwrites the earlier
     * value.
     */
    public void addExtraTrack(String key, String value) {
        if (extraTrackingParameters == null) {
            extraTrackingParameters = new Bundle();
        }
        extraTrackingParameters.putString(key, value);
    }

    public Bundle getExtraTrackingParameters() {
        // Returns the held Bundle itself, so changes to it change this notification; it may be
        // null.
        return extraTrackingParameters;
    }

    public void setExtraTrackingParameters(Bundle extraTrackingParameters) {
        this.extraTrackingParameters = extraTrackingParameters;
    }

    public List<AbstractNotificationAction> getNotificationActions() {
        return notificationActions;
    }

    /**
     * Adds one action, after those already set.
     */
    public void setNotificationActions(AbstractNotificationAction action) {
        // If the list is null, a fresh one is started, so the first action added after that is the
        // only entry.
        if (notificationActions == null) {
            notificationActions = new ArrayList<>();
        }
        notificationActions.add(action);
    }

    public String getNotificationId() {
        // Returns groupId, not newsId, so notifications that share a group id share this
        // identifier.
        return groupId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNotificationTrack() {
        return notificationTrack;
    }

    public void setNotificationTrack(String notificationTrack) {
        this.notificationTrack = notificationTrack;
    }

    public String getSound() {
        return sound;
    }

    public String getChannelType() {
        return channelType;
    }

    public boolean getIsControl() {
        return isControl;
    }

    public boolean isTestFlow() {
        return testFlow;
    }

    public boolean getRealTimeTrackingEnabled() {
        return realTimeTrackingEnabled;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleTolerance() {
        return scheduleTolerance;
    }

    public String getScheduleBackGroundServiceApi() {
        return scheduleBackGroundServiceApi;
    }

    public int getScheduleRequestCode() {
        return scheduleRequestCode;
    }

    public void setScheduleRequestCode(int scheduleRequestCode) {
        this.scheduleRequestCode = scheduleRequestCode;
    }

    /**
     * A shallow copy with its own action list and tracking extras.
     */
    @Override
    public AbstractNotification clone() throws CloneNotSupportedException {
        // super.clone copies every field by reference. The lines below replace the two mutable
        // containers, so adding an action or an extra to the copy leaves the original unchanged,
        // while the action objects themselves stay shared.
        AbstractNotification copy = (AbstractNotification) super.clone();
        copy.notificationActions = notificationActions == null ? null : new ArrayList<>(notificationActions);
        copy.extraTrackingParameters = extraTrackingParameters == null ? null : new Bundle(extraTrackingParameters);
        return copy;
    }
}
