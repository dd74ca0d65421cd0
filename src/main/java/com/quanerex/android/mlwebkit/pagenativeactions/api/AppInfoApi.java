/*
 * Value holder for one app schema string; equality, hash code and text form are all derived from
 * that single field.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class AppInfoApi {
    public final String appSchema;

    public AppInfoApi(String appSchema) {
        this.appSchema = appSchema;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concat("AppInfoApi(appSchema=", appSchema, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfoApi)) {
            return false;
        }
        AppInfoApi other = (AppInfoApi) o;
        if (!LandingUtils.areEqual(appSchema, other.appSchema)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String appSchema = this.appSchema;
        // A null schema hashes to 0 instead of throwing.
        return appSchema == null ? 0 : appSchema.hashCode();
    }
}
