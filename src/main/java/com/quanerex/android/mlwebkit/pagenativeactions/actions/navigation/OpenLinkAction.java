/*
 * Handles open_link: it reads url from the arguments, rejects a null or empty one, and fires an
 * ACTION_VIEW intent for it from the page's context, returning success once the activity starts.
 * If no activity handles the intent, the error text depends on the scheme. http and https get a
 * message about the URL, and any other scheme is reported as an unresolved deeplink together with
 * the parsed URI. The class can be subclassed, but execute and getCategory are final, so only
 * getAction can be overridden.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import kotlin.coroutines.Continuation;

public class OpenLinkAction implements PageNativeAction {

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        UrlArgs urlArgs = new UrlArgs(nativeActionRequest.args);
        String url = urlArgs.getUrl();
        boolean isWebUrl = false;
        if (url == null || url.length() == 0) {
            return JsResult.Companion.error("The 'url' cannot be null or empty. Provide a valid url.");
        }
        Uri uri = Uri.parse(urlArgs.getUrl());
        LandingUtils.checkNotNullValue(uri, "uri");
        // The URL is parsed a second time just to read the scheme; a URL without a scheme gives
        // null, which equalsNullSafe compares without throwing, so isWebUrl stays false.
        String scheme = Uri.parse(urlArgs.getUrl()).getScheme();
        if (LandingUtils.equalsNullSafe(scheme, "http") || LandingUtils.equalsNullSafe(scheme, "https")) {
            isWebUrl = true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Only ActivityNotFoundException is caught; any other exception from startActivity
            // propagates to the caller.
            pageNativeActionContext.context.startActivity(intent);
            return JsResult.Companion.success();
        } catch (ActivityNotFoundException unused) {
            if (isWebUrl) {
                return JsResult.Companion.error("The url can not be handled by any screen.");
            }
            return JsResult.Companion.error("The deeplink could not be resolved. Check if the schema or host used are correct - " + uri);
        }
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "open_link";
    }
}
