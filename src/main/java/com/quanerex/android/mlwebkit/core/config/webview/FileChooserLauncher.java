package com.quanerex.android.mlwebkit.core.config.webview;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens the native file chooser for the WebView's file inputs and hands the chosen files to the
 * callback. The page's launcher implements it; WebKitChromeClient calls it.
 */
public interface FileChooserLauncher extends WebViewConfigMarker {
    void launchFileChooser(List<String> mimeTypes, FileChooserLauncher$Mode mode, boolean isCaptureEnabled,
                           Function1<? super List<? extends Uri>, Unit> callback);
}
