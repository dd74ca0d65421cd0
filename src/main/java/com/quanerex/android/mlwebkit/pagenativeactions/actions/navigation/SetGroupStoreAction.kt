/*
 * Handles set_group_store by writing the store argument into the state of the navigator's
 * PageViewModel.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.page.navigation.Navigator2
import com.quanerex.android.mlwebkit.page.ui.PageViewModel
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal class SetGroupStoreAction : PageNativeAction {

    override val category = ActionFlags.FLAG_TWO

    override val action = "set_group_store"

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi
    ): JsResult {
        val context = api as PageNativeActionContext
        val args = StoreArgs(request.args)

        // With no actionInvoker the state stays untouched but success is still returned; a
        // navigator whose store is not a PageViewModel makes the cast throw.
        context.actionInvoker?.let {
            // The value is assigned as read, replacing the previous state rather than merging into
            // it.
            val store = args.store
            ((it as Navigator2).store as PageViewModel).state = store
        }
        return JsResult.success()
    }
}
