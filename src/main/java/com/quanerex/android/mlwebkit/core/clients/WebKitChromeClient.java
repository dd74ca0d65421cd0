package com.quanerex.android.mlwebkit.core.clients;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quanerex.android.mlwebkit.core.config.webview.FileChooserLauncher;
import com.quanerex.android.mlwebkit.core.config.webview.FileChooserLauncher$Mode;
import com.quanerex.android.mlwebkit.core.config.webview.WebViewConfigMarker;
import com.quanerex.android.mlwebkit.core.config.webview.WebViewListener;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.ArraysKt;

/**
 * The internal ChromeClient of the WebView
 * @property javascriptConsoleLogger Notified for every console message of the WebView
 * @property fileChooserLauncher Utility in order to launch the native file chooser option
 */
public final class WebKitChromeClient extends WebChromeClient {
    public WebViewListener javascriptConsoleLogger;
    public WebViewConfigMarker fileChooserLauncher;

    /**
     * The logger is only told that a message arrived; the message itself is not passed to it. The
     * return value still comes from the platform default.
     */
    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        if (javascriptConsoleLogger != null) {
            javascriptConsoleLogger.onEvent();
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * True is returned whether or not a launcher is set. The callback is handed on when a
     * launcher exists, and otherwise answered at once with null.
     */
    @Override
    public final boolean onShowFileChooser(final WebView webView,
                                     final ValueCallback<Uri[]> filePathCallback,
                                     final WebChromeClient.FileChooserParams fileChooserParams) {
        Integer modeId = fileChooserParams != null ? fileChooserParams.getMode() : null;
        // Mode id 1 is FileChooserParams.MODE_OPEN_MULTIPLE. Every other mode, and null params,
        // fall back to SINGLE.
        FileChooserLauncher$Mode mode = (modeId != null && modeId == 1) ? FileChooserLauncher$Mode.MULTIPLE : FileChooserLauncher$Mode.SINGLE;
        // The capture flag is passed on as allowImagesOnly. Null params give false.
        boolean allowImagesOnly = fileChooserParams != null ? fileChooserParams.isCaptureEnabled() : false;

        if (fileChooserLauncher != null) {
            String[] acceptArray = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
            // Null accept types give an empty list, never null.
            List acceptedMimeTypes = acceptArray != null ? ArraysKt.toList(acceptArray) : EmptyList.INSTANCE;

            ((FileChooserLauncher) fileChooserLauncher).launchFileChooser(acceptedMimeTypes, mode, allowImagesOnly,
                    new FileChooserCallback(filePathCallback));
        } else {
            filePathCallback.onReceiveValue(null);
        }
        return true;
    }
}
