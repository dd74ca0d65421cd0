/*
 * Handles screens_group by storing the given group as the screens_group extra on the intent of the
 * Activity behind the navigator's fragment strategy.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.page.navigation.FragmentNavigationStrategy
import com.quanerex.android.mlwebkit.page.navigation.Navigator2
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal class ScreensGroupAction : PageNativeAction {

    /**
     * Unlike CloseAllAction, SetGroupStoreAction and the deeplink and back-event actions, this one
     * is in FLAG_ONE.
     */
    override val category = ActionFlags.FLAG_ONE

    override val action = "screens_group"

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi
    ): JsResult {
        val context = api as PageNativeActionContext
        val args = ScreensGroupArgs(request.args)

        // Nothing is written when screenGroup or actionInvoker is null, and the casts throw if the
        // navigator is not a Navigator2 with a FragmentNavigationStrategy; success is returned
        // whenever no exception is thrown.
        args.screenGroup?.let { screensGroup ->
            context.actionInvoker?.let { invoker ->
                val strategy = (invoker as Navigator2).navigationStrategy as FragmentNavigationStrategy
                strategy.activity.intent.putExtra("screens_group", screensGroup)
            }
        }
        return JsResult.success()
    }
}
