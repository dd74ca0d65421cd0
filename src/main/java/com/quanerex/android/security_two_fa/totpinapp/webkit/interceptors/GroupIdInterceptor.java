/*
 * Rewrites outgoing web requests so each non-empty URL carries the group id as the query parameter
 * totp_in_app_group_id. The group id comes from a GroupIdProvider that is created once per
 * interceptor from the context. intercept returns a copy of the request with the new URL, or the
 * original request unchanged when the URL is empty.
 */
package com.quanerex.android.security_two_fa.totpinapp.webkit.interceptors;

import android.content.Context;
import android.net.Uri;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;

import kotlin.coroutines.Continuation;

public final class GroupIdInterceptor implements ResourceRequestInterceptor {
    public final GroupIdProvider groupIdProvider;

    public GroupIdInterceptor(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.groupIdProvider = GroupIdProvider.factory.invoke(context);
    }

    @Override // com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor
    public final Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        boolean isEmpty;
        String url = webKitRequest.url;
        String nonEmptyUrl = null;
        // An empty URL leaves nonEmptyUrl null, so the request passes through untouched.
        if (url.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (!isEmpty) {
            nonEmptyUrl = url;
        }
        if (nonEmptyUrl != null) {
            // The provider is asked for the id on each request, getting an existing id or creating
            // one.
            String orCreateGroupId = this.groupIdProvider.getOrCreateGroupId();
            // The parameter is appended, not replaced, so "/p?a=1" becomes
            // "/p?a=1&totp_in_app_group_id=<id>", and a URL that already has it ends up with it
            // twice.
            String uri = Uri.parse(nonEmptyUrl).buildUpon().appendQueryParameter("totp_in_app_group_id", orCreateGroupId).build().toString();
            LandingUtils.checkNotNullValue(uri, "parse(this)\n        .bui\u2026ild()\n        .toString()");
            webKitRequest = WebKitRequest.copy(webKitRequest, uri, null, 2);
        }
        return webKitRequest;
    }
}
