/*
 * A serializable map location with an optional title, an enabled flag and four pin icon resource
 * ids, one for each combination of selected and enabled. Shorter constructors chain to the full
 * one, defaulting title to null, enabled to true, every icon to 0 and collapsible to false.
 * getPinIcon turns the matching icon id into a Bitmap.
 */
package com.quanerex.android.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.work.impl.model.f;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class MapPoint implements Serializable {
    private boolean collapsible;
    private int defaultIcon;
    private int disabledIcon;
    private int disabledSelectedIcon;
    private boolean enabled;
    /**
     * Transient, so the drawable is left out when the point is serialized and is null after
     * deserialization.
     */
    private transient Drawable image;
    private double latitude;
    private double longitude;
    private String mapPointId;
    private int selectedIcon;
    private CharSequence title;

    public MapPoint() {
        this(0.0d, 0.0d);
    }

    public Bitmap getPinIcon(Context context, boolean selected) {
        // selected picks between the selected and default icons, then enabled picks the normal or
        // disabled variant. For example, selected with enabled false uses disabledSelectedIcon.
        int iconRes = selected ? this.enabled ? this.selectedIcon : this.disabledSelectedIcon : this.enabled ? this.defaultIcon : this.disabledIcon;
        // Any id of zero or below counts as no icon, and the method then returns null without
        // loading anything.
        if (iconRes <= 0) {
            iconRes = 0;
        }
        Bitmap bitmap = null;
        if (iconRes != 0) {
            bitmap = f.m(context, iconRes);
        }
        return bitmap;
    }

    public MapPoint(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public MapPoint(double latitude, double longitude, CharSequence title) {
        this(latitude, longitude, title, true);
    }

    public MapPoint(double latitude, double longitude, CharSequence title, boolean enabled) {
        this(latitude, longitude, title, enabled, 0);
    }

    public MapPoint(double latitude, double longitude, CharSequence title, boolean enabled, int defaultIcon) {
        this(latitude, longitude, title, enabled, defaultIcon, 0, 0, 0);
    }

    public MapPoint(double latitude, double longitude, CharSequence title, boolean enabled, int defaultIcon, int selectedIcon, int disabledIcon, int disabledSelectedIcon) {
        this(latitude, longitude, title, enabled, defaultIcon, selectedIcon, disabledIcon, disabledSelectedIcon, false);
    }

    public MapPoint(double latitude, double longitude, CharSequence title, boolean enabled, int defaultIcon, int selectedIcon, int disabledIcon, int disabledSelectedIcon, boolean collapsible) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.enabled = enabled;
        this.defaultIcon = defaultIcon;
        this.selectedIcon = selectedIcon;
        this.disabledIcon = disabledIcon;
        this.disabledSelectedIcon = disabledSelectedIcon;
        this.collapsible = collapsible;
    }

    /**
     * Builds a new LatLng on each call from the stored coordinates.
     */
    public LatLng getLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public CharSequence getTitle() {
        return this.title;
    }
}
