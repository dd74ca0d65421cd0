package com.tortadex.android.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class MapPoint implements Serializable {

    private double latitude;
    private double longitude;
    private String title;
    private transient Drawable image;
    private boolean enabled;
    private boolean collapsible;

    //region Icons Management

    @DrawableRes
    private int defaultIcon, selectedIcon, disabledIcon, disabledSelectedIcon;

    //endregion Icon Management

    private String mapPointId;

    /**
     * Defaults are (0, 0), no title, enabled, no icons and not collapsible. No constructor sets
     * mapPointId, so it starts null.
     */
    public MapPoint() {
        this(0, 0);
    }

    public MapPoint(final double latitude, final double longitude) {
        this(latitude, longitude, null);
    }

    public MapPoint(final double latitude, final double longitude, final String title) {
        this(latitude, longitude, title, true);
    }

    public MapPoint(final double latitude, final double longitude, final String title, final boolean enabled) {
        this(latitude, longitude, title, enabled, 0);
    }

    public MapPoint(final double latitude, final double longitude, final String title,
                    final boolean isEnabled, @DrawableRes final int defaultIcon) {
        this(latitude, longitude, title, isEnabled, defaultIcon, 0, 0, 0);
    }

    public MapPoint(final double latitude, final double longitude, final String title,
                    final boolean isEnabled, @DrawableRes final int defaultIcon,
                    @DrawableRes final int selectedIcon,
                    @DrawableRes final int disabledIcon,
                    @DrawableRes final int disabledSelectedIcon) {
        this(latitude, longitude, title, isEnabled, defaultIcon,
                selectedIcon, disabledIcon, disabledSelectedIcon, false);
    }

    /**
     * An icon id of 0 means no icon for that state.
     */
    public MapPoint(final double latitude, final double longitude, final String title,
                    final boolean isEnabled, @DrawableRes final int defaultIcon,
                    @DrawableRes final int selectedIcon,
                    @DrawableRes final int disabledIcon,
                    @DrawableRes final int disabledSelectedIcon,
                    final boolean collapsible) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.enabled = isEnabled;
        this.defaultIcon = defaultIcon;
        this.selectedIcon = selectedIcon;
        this.disabledIcon = disabledIcon;
        this.disabledSelectedIcon = disabledSelectedIcon;
        this.collapsible = collapsible;
    }

    //region Selected Icon Management

    @Nullable
    private transient Bitmap selectedIconBitmap;

    /**
     * The bitmap fields are transient, so after deserialization they are null and getPinIcon falls
     * back to the resource ids.
     */
    @Nullable
    private transient Bitmap defaultIconBitmap;

    @Nullable
    private transient Bitmap disabledIconBitmap;

    @Nullable
    private transient Bitmap disabledSelectedIconBitmap;

    /**
     * Get the pin icon bitmap associated.
     *
     * @param context  The instance of context.
     * @param selected The selected state of the marker view.
     * @return The associated icon bitmap, if set or inflated. Null otherwise.
     */
    @Nullable
    public Bitmap getPinIcon(@NonNull final Context context, final boolean selected) {
        Bitmap iconBitmap = null;
        @DrawableRes int iconResId = 0;
        // The selected and enabled flags pick one of four slots. A bitmap set for that slot wins,
        // and its resource id is read only when that bitmap is null.
        if (selected && enabled) {
            iconBitmap = this.selectedIconBitmap;
        } else if (selected && !enabled) {
            iconBitmap = this.disabledSelectedIconBitmap;
        } else if (!selected && enabled) {
            iconBitmap = this.defaultIconBitmap;
        } else if (!selected && !enabled) {
            iconBitmap = this.disabledIconBitmap;
        }
        if (iconBitmap == null) {
            if (selected && enabled) {
                iconResId = this.selectedIcon;
            } else if (selected && !enabled) {
                iconResId = this.disabledSelectedIcon;
            } else if (!selected && enabled) {
                iconResId = this.defaultIcon;
            } else if (!selected && !enabled) {
                iconResId = this.disabledIcon;
            }
            // A negative id is treated like 0, so it yields no icon and the method returns null.
            if (iconResId <= 0) {
                iconResId = 0;
            }
            // The inflated bitmap is not kept in the bitmap field, so each call for a slot that
            // has only a resource id inflates it again.
            if (iconResId != 0) {
                // inflate it from the resource id
                iconBitmap = androidx.work.impl.model.f.m(context, iconResId);
            }
        }
        return iconBitmap;
    }

    /**
     * Provides the element default icon's resource id.
     *
     * @param defaultIcon Default icon resource id.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setDefaultIcon(@DrawableRes final int defaultIcon) {
        // Overload choice matters: an int argument picks this resource-id setter, while a Bitmap
        // argument picks the bitmap setter, which takes precedence in getPinIcon.
        this.defaultIcon = defaultIcon;
        return this;
    }

    /**
     * Provides the element disabled icon's resource id.
     *
     * @param disabledIcon Disabled icon resource id.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setDisabledIcon(@DrawableRes final int disabledIcon) {
        this.disabledIcon = disabledIcon;
        return this;
    }

    /**
     * Provides the element disabled selected icon's resource id.
     *
     * @param disabledSelectedIcon Disabled selected icon resource id.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setDisabledSelectedIcon(@DrawableRes final int disabledSelectedIcon) {
        this.disabledSelectedIcon = disabledSelectedIcon;
        return this;
    }

    /**
     * Provides the element selected icon's resource id.
     *
     * @param selectedIcon Selected icon resource id.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setSelectedIcon(@DrawableRes final int selectedIcon) {
        this.selectedIcon = selectedIcon;
        return this;
    }

    /**
     * @param icon Icon bitmap.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setDefaultIcon(@NonNull final Bitmap icon) {
        // Kept only in memory and not serialized. It overrides defaultIcon whenever the point is
        // enabled and not selected.
        this.defaultIconBitmap = icon;
        return this;
    }

    /**
     * @param icon Icon bitmap.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setDisabledIcon(@NonNull final Bitmap icon) {
        this.disabledIconBitmap = icon;
        return this;
    }

    /**
     * @param icon Icon bitmap.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setDisabledSelectedIcon(@NonNull final Bitmap icon) {
        this.disabledSelectedIconBitmap = icon;
        return this;
    }

    /**
     * @param icon Icon bitmap.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setSelectedIcon(@NonNull final Bitmap icon) {
        this.selectedIconBitmap = icon;
        return this;
    }

    //endregion Icon Management

    @Nullable
    public Drawable getImage() {
        return image;
    }

    /**
     * Convenience method for converting latitude and longitude location to {@link LatLng} instances.
     *
     * @return Equivalent {@link LatLng} instance.
     */
    @NonNull
    public LatLng getLatLng() {
        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180. For example,
        // longitude 190 becomes -170 here, while getLongitude still returns 190.
        return new LatLng(this.latitude, this.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Nullable
    public String getMapPointId() {
        return mapPointId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether the map point is to be able to collapse or not.
     *
     * @param collapsible Whether the map point can collapse.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setCollapsible(final boolean collapsible) {
        this.collapsible = collapsible;
        return this;
    }

    /**
     * Sets whether the map point enabled or not. It may be displayed differently based on that
     * property.
     *
     * @param enabled Whether the map point is enabled.
     * @return This object, for call chaining.
     */
    @NonNull
    public MapPoint setEnabled(final boolean enabled) {
        // Changes which pair of icon slots getPinIcon reads: the disabled ones when false, the
        // normal ones when true.
        this.enabled = enabled;
        return this;
    }

    @NonNull
    public MapPoint setImage(Drawable image) {
        this.image = image;
        return this;
    }

    @NonNull
    public MapPoint setLatitude(final double latitude) {
        this.latitude = latitude;
        return this;
    }

    @NonNull
    public MapPoint setLongitude(final double longitude) {
        this.longitude = longitude;
        return this;
    }

    @NonNull
    public MapPoint setMapPointId(@Nullable final String mapPointId) {
        // SearchResultMapPoint overrides this setter and keeps its own id, so this field stays
        // null for instances of that class.
        this.mapPointId = mapPointId;
        return this;
    }

    @NonNull
    public MapPoint setTitle(@Nullable final String title) {
        this.title = title;
        return this;
    }
}
