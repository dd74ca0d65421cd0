package com.quanerex.android.mlwebkit.webkitcomponent;

import com.facebook.appevents.ml.i;
import com.quanerex.android.mlwebkit.webkitcomponent.security.WebKitFeatureCheckerImpl;

import java.util.HashMap;

public final class RequestHeaders {

    public final HashMap headers;
    public final WebKitFeatureCheckerImpl featureChecker;

    public RequestHeaders() {
        headers = new HashMap();
        featureChecker = new WebKitFeatureCheckerImpl(new i());
        headers.put("x-webkit-landing", "true");
    }
}
