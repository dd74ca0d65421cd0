/*
 * Holds the fixed settings of the notification-permission banner: string resource ids for the
 * title and text, an illustration id, a base frequency and multiplier, and the storage keys for
 * the banner's frequency and date. The no-argument constructor is the only way to build one, so
 * every instance carries the same values. equals and hashCode cover the five non-key fields and
 * ignore both PropertyId keys.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions.models;

import androidx.annotation.StringRes;
import androidx.camera.core.processing.i;

import com.tortadex.driver.R;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

/**
 * The class that configures the banner.
 */
public final class Banner {
    @StringRes
    public final int title;
    @StringRes
    public final int text;
    public final String idIllustration;
    public final int baseFrequency;
    public final int baseFrequencyMultiplier;
    public final PropertyId frequencyKey;
    public final PropertyId dateKey;

    /**
     * Creates the default notification banner configuration.
     */
    public Banner() {
        title = R.string.notifications_helpers_notifications_permissions_titleBanner;
        text = R.string.notifications_helpers_notifications_permissions_textBanner;
        idIllustration = "notification-banner-ml";
        baseFrequency = 7;
        baseFrequencyMultiplier = 3;
        // These ids equal the date_banner and frequency_banner properties that
        // PermissionsStorageKeys registers for the prompt named banner, so the two must change
        // together.
        frequencyKey = new PropertyId("frequency_banner");
        dateKey = new PropertyId("date_banner");
    }

    @Override
    public final int hashCode() {
        // Folds title and text with the usual 31 multiplier; frequencyKey and dateKey are left
        // out, which matches equals.
        int result = (title * 31 + text) * 31;
        return (i.c(idIllustration, result, 31) + baseFrequency) * 31 + baseFrequencyMultiplier;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.appendObjectAndString(i.t("Banner(title=", title, ", text=", text, ", idIllustration=")
                .append(idIllustration)
                .append(", baseFrequency=").append(baseFrequency).append(", baseFrequencyMultiplier="),
                baseFrequencyMultiplier, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Banner)) {
            return false;
        }
        Banner other = (Banner) o;
        if (title != other.title) {
            return false;
        }
        if (text != other.text) {
            return false;
        }
        if (!LandingUtils.areEqual(idIllustration, other.idIllustration)) {
            return false;
        }
        if (baseFrequency != other.baseFrequency) {
            return false;
        }
        return baseFrequencyMultiplier == other.baseFrequencyMultiplier;
    }
}
