package com.quanerex.android.mlwebkit.tracking;

import com.facebook.appevents.ondeviceprocessing.c;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.WebViewInfoDescriptor;

public final class WebViewTracker {
    public final c packageSource;
    public final WebViewInfoDescriptor webViewInfo;

    /**
     * Both arguments are stored as given with no null checks; packageSource has type c, not
     * PackageSource.
     */
    public WebViewTracker(c packageSource, WebViewInfoDescriptor webViewInfoDescriptor) {
        this.packageSource = packageSource;
        this.webViewInfo = webViewInfoDescriptor;
    }
}
