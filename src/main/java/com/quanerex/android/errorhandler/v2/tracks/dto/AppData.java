/*
 * Serializable app-side snapshot for an error trace. The Gson key names on its four fields set the
 * JSON shape, and the constructor checks each argument with LandingUtils.checkParameterNotNull.
 * equals, hashCode and toString each read all four fields.
 */
package com.quanerex.android.errorhandler.v2.tracks.dto;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class AppData {

    @SerializedName("fury_application_id")
    private final String furyAppId;

    @SerializedName("last_active_screen")
    private final String lastActiveScreen;

    @SerializedName("rum_session_id")
    private final String rumSessionId;

    /**
     * Holds the list reference as given, so later changes to the caller's list show up here and in
     * equals and hashCode.
     */
    @SerializedName("breadcrumb")
    private final List<AppView> breadcrumb;

    public AppData(String furyAppId, String lastActiveScreen, String rumSessionId, List<AppView> breadcrumb) {
        LandingUtils.checkParameterNotNull(furyAppId, "furyAppId");
        LandingUtils.checkParameterNotNull(lastActiveScreen, "lastActiveScreen");
        LandingUtils.checkParameterNotNull(rumSessionId, "rumSessionId");
        LandingUtils.checkParameterNotNull(breadcrumb, "breadcrumb");
        this.furyAppId = furyAppId;
        this.lastActiveScreen = lastActiveScreen;
        this.rumSessionId = rumSessionId;
        this.breadcrumb = breadcrumb;
    }

    /**
     * Mixes in the same four fields that equals compares, starting from furyAppId.
     */
    public final int hashCode() {
        return this.breadcrumb.hashCode() + i.c(this.rumSessionId, i.c(this.lastActiveScreen, this.furyAppId.hashCode() * 31, 31), 31);
    }

    public String toString() {
        String furyAppId = this.furyAppId;
        String lastActiveScreen = this.lastActiveScreen;
        String rumSessionId = this.rumSessionId;
        List<AppView> breadcrumb = this.breadcrumb;
        // Prints every field by its Java name, not by its JSON key.
        StringBuilder builder = i.v("AppData(furyAppId=", furyAppId, ", lastActiveScreen=", lastActiveScreen, ", rumSessionId=");
        builder.append(rumSessionId);
        builder.append(", breadcrumb=");
        builder.append(breadcrumb);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch; because the class is
     * final, instanceof matches only AppData itself.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppData)) {
            return false;
        }
        AppData appData = (AppData) obj;
        if (!LandingUtils.equalsNullSafe(this.furyAppId, appData.furyAppId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.lastActiveScreen, appData.lastActiveScreen)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.rumSessionId, appData.rumSessionId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.breadcrumb, appData.breadcrumb)) {
            return false;
        }
        return true;
    }
}
