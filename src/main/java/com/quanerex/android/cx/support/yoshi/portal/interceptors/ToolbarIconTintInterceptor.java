/*
 * Runs on each intercepted web resource request to keep the portal toolbar's navigation icon
 * tinted black while a search query is active. It then returns the request unchanged so loading
 * continues. It reads the portal's currentSearchQuery and toolbar at call time, so each request
 * reflects the search state the portal holds when it arrives.
 */
package com.quanerex.android.cx.support.yoshi.portal.interceptors;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeCompat;

import com.facebook.appevents.iap.k;
import com.tortadex.driver.R;
import com.quanerex.android.cx.support.yoshi.portal.CxPortalActWK2;
import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ToolbarIconTintInterceptor implements ResourceRequestInterceptor {
    public final CxPortalActWK2 portal;

    public ToolbarIconTintInterceptor(CxPortalActWK2 cxPortalActWK2) {
        LandingUtils.checkParameterNotNull(cxPortalActWK2, "cxPortalActWK2");
        this.portal = cxPortalActWK2;
    }

    @Override
    public final Object intercept(WebKitRequest webKitRequest, kotlin.coroutines.Continuation continuation) {
        CxPortalActWK2 cxPortalActWK2 = this.portal;
        String currentSearchQuery = cxPortalActWK2.currentSearchQuery;
        // Tint the navigation icon only while a search query is present
        if (currentSearchQuery != null && currentSearchQuery.length() != 0) {
            Toolbar toolbar = cxPortalActWK2.toolbar;
            Drawable drawable;
            if (toolbar != null) {
                drawable = toolbar.getNavigationIcon();
            } else {
                drawable = null;
            }
            // drawable is non-null only when toolbar was non-null, so toolbar.getContext() is
            // reached only with a toolbar; SRC_ATOP paints black over just the icon's opaque
            // pixels, keeping its shape.
            if (drawable != null) {
                drawable.setColorFilter(k.g(ContextCompat.getColor(toolbar.getContext(), R.color.black), BlendModeCompat.SRC_ATOP));
            }
        }
        return webKitRequest;
    }
}
