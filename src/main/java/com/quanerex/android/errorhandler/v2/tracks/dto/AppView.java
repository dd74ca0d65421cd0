/*
 * One breadcrumb entry naming a screen and its app, with JSON keys set by Gson annotations; both
 * fields are checked on construction and take part in equals and hashCode.
 */
package com.quanerex.android.errorhandler.v2.tracks.dto;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class AppView {

    @SerializedName("screen")
    private final String screen;

    @SerializedName("app_name")
    private final String appName;

    public AppView(String screen, String appName) {
        LandingUtils.checkParameterNotNull(screen, "screen");
        LandingUtils.checkParameterNotNull(appName, "appName");
        this.screen = screen;
        this.appName = appName;
    }

    public String toString() {
        return i.i("AppView(screen=", this.screen, ", appName=", this.appName, ")");
    }

    /**
     * Screen is compared before appName, and the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppView)) {
            return false;
        }
        AppView appView = (AppView) obj;
        if (!LandingUtils.equalsNullSafe(this.screen, appView.screen)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.appName, appView.appName)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-based combination, for example screen "a" and appName "b" give 97 * 31 + 98 =
     * 3105; the added zero changes nothing.
     */
    public final int hashCode() {
        return this.appName.hashCode() + ((this.screen.hashCode() + 0) * 31);
    }
}
