/*
 * Copies text supplied by the page to the device clipboard when the page calls the
 * "wk_write_clipboard" action. execute casts the WebView API to the page action context to reach
 * its Android context. It then reads the text from the request arguments and passes it to the
 * clipboard provider, which is created once for each action instance.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardWriteException
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProvider
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProviderImpl

class WriteClipboardAction : PageNativeAction {

    private val clipboardProvider: ClipboardProvider = ClipboardProviderImpl()

    private val actionType: ActionFlags = ActionFlags.FLAG_TWO

    override val action: String = "wk_write_clipboard"

    override suspend fun execute(
        request: NativeActionRequest,
        webViewApi: WebViewApi,
    ): JsResult {
        // The cast sits outside the try, so a WebViewApi that is not a PageNativeActionContext
        // ends in a ClassCastException rather than an error result.
        val nativeApi = webViewApi as PageNativeActionContext
        return try {
            val param = ClipboardTextParam(request.args).clipboardText
            // Null and "" are both rejected by throwing here, so the catch below turns them into
            // an error result and nothing is written.
            if (param.isNullOrEmpty()) {
                throw ClipboardWriteException("The 'clipboard_text' argument is required and cannot be empty.")
            }
            clipboardProvider.setClipboardText(nativeApi.context, param)
            JsResult.success()
        } catch (e: ClipboardWriteException) {
            JsResult.error(e.message)
        }
    }

    override val category: ActionFlags get() = actionType

}
