/*
 * Turns WebView HTTP error callbacks into page events for the component's listener. The superclass
 * handler runs first. Then the request URL and main-frame flag are wrapped in a NavigationRequest,
 * and the response is wrapped in HttpErrorData.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.webclients;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.quanerex.android.mlwebkit.webkitcomponent.events.HttpErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;

public class BaseWebClient extends ComponentWebClient {
    public BaseWebClient(WebViewComponent webViewComponent) {
        super(webViewComponent);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        Uri requestUrl = request.getUrl();
        boolean isForMainFrame = request.isForMainFrame();

        NavigationRequest navigationRequest = new NavigationRequest(requestUrl, isForMainFrame);
        HttpErrorData taggedDelegate = new HttpErrorData(errorResponse);

        // With no listener, the error is dropped after the superclass handling. The inherited
        // component field is passed as the event source.
        WebViewListener listener = getListener();
        if (listener != null) {
            listener.onPageEvent(component, navigationRequest, taggedDelegate);
        }
    }

}
