/*
 * Parcelable model of a bullet line: an icon string plus a NotifCenterLabel text, written and read
 * in that order, with a toString that renders both fields.
 */
package com.quanerex.notificationcenter.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.NotifCenterParcelCreator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.quanerex.notificationcenter.mvp.model.bulletlist.NotifBulletListContentData;

import unnamed.CameraOptionsHelper;

@Model
public class Bullet implements Parcelable {

    public static final Parcelable.Creator<com.quanerex.notificationcenter.mvp.model.Bullet> CREATOR = new NotifCenterParcelCreator(20);
    private String icon;
    private NotifCenterLabel text;

    public Bullet() {
    }

    /**
     * Reads icon then text, the same order that writeToParcel writes them; text comes back as a
     * nested Parcelable.
     */
    private Bullet(Parcel in) {
        icon = in.readString();
        text = in.readParcelable(NotifBulletListContentData.class.getClassLoader());
    }

    // Accessor used by the parcel creator to reach the private constructor.
    public Bullet(Parcel in, DefaultConstructorMarker marker) {
        // The marker argument is ignored; it only gives this public overload a signature distinct
        // from the private constructor's.
        this(in);
    }

    @Override
    public String toString() {
        final StringBuilder sb = CameraOptionsHelper.createStringBuilder("Bullet{icon='");
        d.w(sb, icon, '\'', ", text=");
        sb.append(text);
        sb.append('}');
        return sb.toString();
    }

    public final String getIcon() {
        return icon;
    }

    public final NotifCenterLabel getText() {
        return text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        dest.writeString(icon);
        // Writes text with the caller's flags, so the nested label is parceled under the same
        // flags as the bullet.
        dest.writeParcelable(text, i);
    }
}
