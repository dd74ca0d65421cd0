/*
 * Immutable entity that wraps one uri string. The constructor passes the uri to
 * LandingUtils.checkParameterNotNull before storing it.
 */
package com.quanerex.android.authentication.logout.data.entities;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class UriEntity extends BaseEntity {

    public final String uri;

    public UriEntity(String str) {
        LandingUtils.checkParameterNotNull(str, "uri");
        this.uri = str;
    }
}
