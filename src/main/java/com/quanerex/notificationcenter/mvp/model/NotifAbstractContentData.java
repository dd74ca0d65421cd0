/*
 * Base for the typed content of a notification. A static table maps the server's type string to a
 * concrete subclass, which NotifDto uses to parse raw content. The shared fields (actions, title,
 * thumbnails, date detail) are parceled here for subclasses to build on. A lone thumbnail value is
 * merged into the thumbnail list the first time the list is read.
 */
package com.quanerex.notificationcenter.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.mvp.model.bulletlist.NotifBulletListContentData;
import com.quanerex.notificationcenter.mvp.model.picture.NotifPictureContentData;
import com.quanerex.notificationcenter.mvp.model.purchase.NotifOrderContentData;
import com.quanerex.notificationcenter.mvp.model.standard.NotifStandardContentData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CameraOptionsHelper;

@Model
public abstract class NotifAbstractContentData implements Parcelable {

    /**
     * Keys are exact type strings, so lookups are case-sensitive and a type missing from the table
     * maps to nothing.
     */
    private static final Map<String, Class<? extends NotifAbstractContentData>> STRING_CLASS_HASH_MAP = new HashMap<>();

    static {
        STRING_CLASS_HASH_MAP.put("standard", NotifStandardContentData.class);
        STRING_CLASS_HASH_MAP.put("bullet_list", NotifBulletListContentData.class);
        STRING_CLASS_HASH_MAP.put("picture", NotifPictureContentData.class);
        STRING_CLASS_HASH_MAP.put("order", NotifOrderContentData.class);
    }

    public List<Action> actions = new ArrayList<>();

    private String dateDetail;

    public NotifCenterLabel title;

    private String thumbnail;

    private List<String> thumbnails;

    public NotifAbstractContentData() {
    }

    public NotifAbstractContentData(Parcel in) {
        // Replaces the default empty list before filling it; the read order actions, title,
        // thumbnails, dateDetail mirrors writeToParcel.
        in.readList(actions = new ArrayList(), Action.class.getClassLoader());
        title = in.readParcelable(Action.class.getClassLoader());
        thumbnails = in.createStringArrayList();
        dateDetail = in.readString();
    }

    /**
     * Returns null for a type not in the table, such as "video", while "order" yields
     * NotifOrderContentData.
     */
    public static Class getContentClass(String str) {
        return STRING_CLASS_HASH_MAP.get(str);
    }

    public String summarizeActions() {
        return CameraOptionsHelper.createStringBuilder("*").append(actions.size()).toString();
    }

    public final String getDateDetail() {
        return dateDetail;
    }

    // Folds the single thumbnail into the list once, then clears it.
    public final List getThumbnails() {
        if (!TextUtils.isEmpty(thumbnail)) {
            if (thumbnails == null) {
                // Example: thumbnail "a" with no list gives ["a"]; with ["b"] gives ["b", "a"];
                // with ["a"] nothing is added, so the value is never duplicated.
                thumbnails = new LinkedList<>();
                thumbnails.add(thumbnail);
            } else if (!thumbnails.contains(thumbnail)) {
                thumbnails.add(thumbnail);
            }
            thumbnail = null;
        }
        return thumbnails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(actions);
        dest.writeParcelable(title, flags);
        dest.writeStringList(thumbnails);
        dest.writeString(dateDetail);
    }
}
