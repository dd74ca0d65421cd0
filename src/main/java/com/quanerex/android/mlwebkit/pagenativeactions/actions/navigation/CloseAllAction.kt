/*
 * Handles close_all by finishing the Activity held by the navigator's fragment strategy,
 * optionally handing a result value back to whoever started it.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.app.Activity
import android.content.Intent
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.page.navigation.FragmentNavigationStrategy
import com.quanerex.android.mlwebkit.page.navigation.Navigator2
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal open class CloseAllAction : PageNativeAction {

    /**
     * Category is final, so subclasses of this open class may change the action name but not its
     * category.
     */
    final override val category = ActionFlags.FLAG_TWO

    override val action = "close_all"

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi
    ): JsResult {
        val context = api as PageNativeActionContext
        val args = ResultArgs(request.args)

        context.actionInvoker?.let { navigator ->
            val result = args.result
            val strategy = (navigator as Navigator2).navigationStrategy as FragmentNavigationStrategy
            // setResult runs before finish so the caller receives RESULT_OK with the result extra;
            // with no result, setResult is skipped and the Activity keeps whatever result it had
            // before.
            if (result != null) {
                val intent = Intent()
                intent.putExtra("result", result)
                strategy.activity.setResult(Activity.RESULT_OK, intent)
            }
            strategy.activity.finish()
        }
        return JsResult.success()
    }
}
