/*
 * Handles the "attachment" page action: it reads the attachment argument through
 * AttachmentArguments, hands it to the page navigation's setFileAccess and reports success. No
 * value is checked here, so success is returned whatever the page sent.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.settings

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

class AttachmentAction : PageNativeAction {
    override val action = "attachment"

    override val category = ActionFlags.FLAG_ONE

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        // Throws ClassCastException if the api passed in is not a PageNativeActionContext.
        val pageContext = webViewApi as PageNativeActionContext

        val attachmentArgs = AttachmentArguments(request.args)

        pageContext.navigation.setFileAccess(attachmentArgs.attachment)

        return JsResult.success()
    }

}
