package com.tortadex.android.maps;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Modifies a MapPoint to display some properties optimized for search results.
 */
public class SearchResultMapPoint extends MapPoint {

    /**
     * Shadows the mapPointId in MapPoint. The setter and getter below use only this field, so the
     * parent's field stays null.
     */
    private String mapPointId;

    /**
     * Result icon as drawable resource id.
     */
    @DrawableRes
    private int icon;

    /**
     * This class never assigns subtitle or icon, so they start as null and 0.
     */
    private CharSequence subtitle;

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setLatitude(final double latitude) {
        // These overrides only narrow the return type, so call chains keep SearchResultMapPoint.
        // The state itself lives in MapPoint.
        super.setLatitude(latitude);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setLongitude(final double longitude) {
        super.setLongitude(longitude);
        return this;
    }

    /**
     * Sets the identifier of this search result.
     *
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setMapPointId(final String mapPointId) {
        // Unlike the other setters, this one does not call super.
        this.mapPointId = mapPointId;
        return this;
    }

    /**
     * Set the main title property.
     *
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setTitle(final String title) {
        super.setTitle(title);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setDefaultIcon(@DrawableRes final int defaultIcon) {
        super.setDefaultIcon(defaultIcon);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setDisabledIcon(@DrawableRes final int disabledIcon) {
        super.setDisabledIcon(disabledIcon);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setDisabledSelectedIcon(@DrawableRes final int disabledSelectedIcon) {
        super.setDisabledSelectedIcon(disabledSelectedIcon);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setSelectedIcon(@DrawableRes final int selectedIcon) {
        super.setSelectedIcon(selectedIcon);
        return this;
    }


    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setDefaultIcon(@NonNull final Bitmap icon) {
        super.setDefaultIcon(icon);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setDisabledIcon(@NonNull final Bitmap icon) {
        super.setDisabledIcon(icon);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setDisabledSelectedIcon(@NonNull final Bitmap icon) {
        super.setDisabledSelectedIcon(icon);
        return this;
    }

    /**
     * @return This object, for call chaining.
     */
    @Override
    public SearchResultMapPoint setSelectedIcon(@NonNull final Bitmap icon) {
        super.setSelectedIcon(icon);
        return this;
    }

    /**
     * Provides the current item drawable resource id.
     *
     * @return Drawable resource id.
     */
    public int getIcon() {
        // This id is separate from the MapPoint icon slots, and getPinIcon never reads it.
        return icon;
    }

    /**
     * Provides the current item identifier.
     *
     * @return SearchResultMapPoint string identifier.
     */
    @Nullable
    @Override
    public String getMapPointId() {
        return mapPointId;
    }

    /**
     * Provides a #CharSequence value as the item subtitle.
     *
     * @return The subtitle value.
     */
    @Nullable
    public CharSequence getSubtitle() {
        return subtitle;
    }
}
