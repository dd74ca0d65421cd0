/*
 * Value object for the endpoint path an upload uses; scope is always null, since the only
 * constructor sets it so.
 */
package com.tortadex.android.poe.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ApiDataSource {
    public final String path;
    public final String scope;

    public ApiDataSource(String path) {
        this.path = path;
        this.scope = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiDataSource)) {
            return false;
        }
        ApiDataSource apiDataSource = (ApiDataSource) obj;
        if (!LandingUtils.areEqual(this.path, apiDataSource.path) || !LandingUtils.areEqual(this.scope, apiDataSource.scope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // path is dereferenced directly, so a null path throws here; for example path "a" with
        // null scope gives 97 * 31 + 0 = 3007.
        int result = this.path.hashCode() * 31;
        String scope = this.scope;
        return result + (scope == null ? 0 : scope.hashCode());
    }

    @Override
    public String toString() {
        String path = this.path;
        return i.i("POEApiDataSource(path=", path, ", scope=", this.scope, ")");
    }
}
