/*
 * Immutable value object holding three strings about the running client, with equals, hashCode and
 * toString built from those fields. ResourceStreamer fills it, encodes it to JSON with GsonParser
 * and sends that text as the last argument of each resource fetch.
 */
package com.quanerex.android.on.demand.resources.internal.repository;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class AppClientInfo {

    private final String furyAppName;
    private final String lastActiveScreen;
    private final String buildType;

    public AppClientInfo(final String furyAppName, final String lastActiveScreen, final String buildType) {
        this.furyAppName = furyAppName;
        this.lastActiveScreen = lastActiveScreen;
        this.buildType = buildType;
    }

    @Override
    public final int hashCode() {
        // Combines buildType's hash with the result of i.c over lastActiveScreen and furyAppName's
        // hash times 31, so all three fields feed the result.
        return this.buildType.hashCode() + i.c(this.lastActiveScreen, this.furyAppName.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        String str = this.furyAppName;
        String str2 = this.lastActiveScreen;
        String str3 = this.buildType;
        return CameraOptionsHelper.appendObjectAndString(i.v("AppClientInfo(furyAppName=", str, ", lastActiveScreen=", str2, ", buildType="), str3, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof AppClientInfo)) {
            return false;
        }
        AppClientInfo appClientInfo = (AppClientInfo) other;
        // Fields are compared with equalsNullSafe in declaration order, and the first differing
        // field ends the check.
        if (!LandingUtils.equalsNullSafe(this.furyAppName, appClientInfo.furyAppName)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.lastActiveScreen, appClientInfo.lastActiveScreen)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.buildType, appClientInfo.buildType)) {
            return false;
        }
        return true;
    }
}
