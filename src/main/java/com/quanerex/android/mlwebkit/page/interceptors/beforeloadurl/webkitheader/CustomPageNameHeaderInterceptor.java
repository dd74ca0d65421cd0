/*
 * Adds an x-webkit-custom header holding the simple class name of the hosting activity to each
 * intercepted request, so pages opened from activities other than WebkitPageActivity can be told
 * apart. Requests from WebkitPageActivity itself pass through unchanged.
 */
package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Custom x-webkit-custom header interceptor.
 */
public final class CustomPageNameHeaderInterceptor implements ResourceRequestInterceptor {

    public final FragmentActivity fragmentActivity;

    /**
     * Constructor.
     * @param fragmentActivity fragment activity
     */
    public CustomPageNameHeaderInterceptor(FragmentActivity fragmentActivity) {
        LandingUtils.checkParameterNotNull(fragmentActivity, "fragmentActivity");
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public Object intercept(WebKitRequest request, Continuation continuation) {
        Object webKitRequest = request;
        // Only simple names are compared, so an activity class named WebkitPageActivity in any
        // package gets no header.
        if (!LandingUtils.equalsNullSafe(this.fragmentActivity.getClass().getSimpleName(), "WebkitPageActivity")) {
            String webkitCustom = this.fragmentActivity.getClass().getSimpleName();
            Pair customHeader = new Pair<>("x-webkit-custom", webkitCustom);
            // A Kotlin map plus with a pair replaces an existing entry for the same key, so any
            // earlier x-webkit-custom value is overwritten.
            webKitRequest = WebKitRequest.copy(request, null, MapsKt.plus(request.headers, customHeader), 1);
        }
        return webKitRequest;
    }
}
