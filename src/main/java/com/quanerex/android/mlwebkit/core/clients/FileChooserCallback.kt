package com.quanerex.android.mlwebkit.core.clients

import android.net.Uri
import android.webkit.ValueCallback

// Callback result handler for file chooser operations
// Passes the selected URIs to the WebView's file path callback, if there is one
internal class FileChooserCallback(
    private val callback: ValueCallback<Array<Uri>>?
) : Function1<List<Uri>, Unit> by ({ fileUris ->
    callback?.onReceiveValue(fileUris.toTypedArray()) // Convert to array and pass to callback
})
