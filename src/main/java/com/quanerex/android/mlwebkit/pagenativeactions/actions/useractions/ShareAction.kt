/*
 * Shares page-supplied text through the system share sheet. The data and title arguments are
 * checked, an ACTION_SEND text/plain intent carries them, and a chooser built from that intent is
 * started from the page context.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import android.content.Intent
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal class ShareAction : PageNativeAction {

    override val action: String = "share"
    override val category: ActionFlags = ActionFlags.FLAG_TWO

    override suspend fun execute(
        request: NativeActionRequest,
        webViewApi: WebViewApi
    ): JsResult {
        val api = webViewApi as PageNativeActionContext
        val args = TitleDataArguments(request.args)

        when {
            // data is checked before title, so a request missing both gets the data error.
            args.data.isNullOrEmpty() -> return JsResult.error(ERROR_EMPTY_MESSAGE)
            args.title.isNullOrEmpty() -> return JsResult.error(ERROR_TITLE_MESSAGE)
            else -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, args.data)
                    putExtra(Intent.EXTRA_TITLE, args.title)
                }

                // The chooser gets a null title, so the title argument travels only as EXTRA_TITLE
                // on the wrapped intent.
                val shareIntent = Intent.createChooser(sendIntent, null)
                api.context.startActivity(shareIntent)

                // Success is returned as soon as the chooser starts, not after the user picks a
                // target or finishes sharing.
                return JsResult.success()
            }
        }
    }

     companion object {
         private const val ERROR_TITLE_MESSAGE = "The 'title' should be a String and cannot be null"
         private const val ERROR_EMPTY_MESSAGE = "The 'data' should be a String and cannot be null or empty"
    }

}
