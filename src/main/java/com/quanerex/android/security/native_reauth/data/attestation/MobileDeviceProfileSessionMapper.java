/*
 * Holds an Android Context in a public final field; the constructor passes it through
 * LandingUtils.checkParameterNotNull before storing it.
 */
package com.quanerex.android.security.native_reauth.data.attestation;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class MobileDeviceProfileSessionMapper {

    /**
     * Cache context
     */
    public final Context context;


    public MobileDeviceProfileSessionMapper(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }

}
