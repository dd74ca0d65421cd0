/*
 * Adapts a WebView ValueCallback to a no-argument completion: when cookie removal reports back,
 * the stored completion runs.
 */
package com.quanerex.android.hub.ui.activity.webview.cookies;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RemoveCookiesCallback implements ValueCallback {
    public final Function0 completion;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        Function0 function0 = this.completion;
        // The Boolean result is cast but never used, so whether any cookies were removed does not
        // change what runs next.
        Boolean bool = (Boolean) obj;
        LandingUtils.checkParameterNotNull(function0, "$completion");
        function0.invoke();
    }

    public RemoveCookiesCallback(Function0 completion) {
        this.completion = completion;
    }
}
