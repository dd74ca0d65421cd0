/*
 * Handles "setup_bar", which applies several toolbar and status bar settings from one request.
 * execute needs a toolbar, a navigator and a fragment manager, then runs the setters in a fixed
 * order: title, bar color, status bar color, elevation, left button, right icon, content color.
 * Each setter skips its option when the argument is absent. The first invalid option throws, which
 * stops the remaining setters and turns into the error result. Settings already applied stay
 * applied.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import android.content.Context
import androidx.constraintlayout.widget.s
import androidx.fragment.app.FragmentActivity
import com.quanerex.android.mlwebkit.pagenativeactions.utils.colorHexOf
import com.quanerex.android.mlwebkit.pagenativeactions.utils.colorResourceOf
import com.quanerex.android.mlwebkit.pagenativeactions.utils.isMissingColor
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi
import com.quanerex.android.mlwebkit.core.action.api.WebViewNavigation
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolbarActions
import com.quanerex.android.mlwebkit.pagenativeactions.api.WebKitRefreshStyler
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration
import kotlin.coroutines.cancellation.CancellationException

@Suppress("TooManyFunctions")
internal class SetUpBarAction() : PageNativeAction {

    override val action = "setup_bar"

    override val category = ActionFlags.FLAG_TWO

    /**
     * Casting to PageNativeActionContext throws ClassCastException for any other API type.
     * Otherwise it hands over to the private overload.
     */
    override suspend fun execute(request: NativeActionRequest, context: WebViewApi): JsResult {
        return execute(request, context as PageNativeActionContext)
    }

    private suspend fun execute(request: NativeActionRequest, pageCtx: PageNativeActionContext): JsResult {
        val params = BarActionArgs(request.args)

        val toolbar = pageCtx.toolbar
        val navigator = pageCtx.navigator
        // This value is passed where a Context and a FragmentActivity are expected, so its type
        // must be FragmentActivity or a subtype, whatever its name says.
        val fragmentManager = pageCtx.fragmentManager
        val callApi = pageCtx.callApi
        val navigationApi = pageCtx.navigation

        // If any of the three is null, nothing is applied and only the toolbar API error name is
        // returned.
        return if (toolbar == null || navigator == null || fragmentManager == null) {
            JsResult.error(WebKitApiNames.toolbarApi)
        } else {
            try {
                setTitle(navigationApi, toolbar, params)
                setBarColor(fragmentManager, toolbar, params)
                setStatusBarColor(fragmentManager, navigator, params)
                setBarElevation(fragmentManager, toolbar, params)
                setLeftButtonStyle(toolbar, params)
                setupRightButtonIcon(fragmentManager, toolbar, callApi, params)
                setContentColor(fragmentManager, toolbar, params)
                JsResult.success()
            } catch (e: SetUpBarActionException) {
                JsResult.error(e.message)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                JsResult.error(
                    e.message ?: "The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.",
                )
            }
        }
    }

    private fun setContentColor(context: Context, toolbar: ToolBarApi, params: BarActionArgs) {
        // A null or empty color is ignored. A value that s.D accepts is used as given. Any other
        // value is resolved as a colour resource, and a miss at any stage throws.
        params.barContentColor?.takeIf { it.isNotEmpty() }?.let { color ->
            if (s.D(color)) {
                toolbar.setTintColor(color)
            } else {
                // The name is resolved through the context into a resource and type pair.
                // isMissingColor decides from that pair whether the lookup failed.
                val (resource, type) = colorResourceOf(context, color)
                if (!isMissingColor(resource, type)) {
                    val result = colorHexOf(context, resource, type)
                    // colorHexOf yields a Result, and a failure becomes null, which leads to the
                    // throw branch.
                    result.getOrNull()?.let { hex ->
                        toolbar.setTintColor(hex)
                    } ?: throw SetUpBarActionException(
                        "The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.",
                    )
                } else {
                    throw SetUpBarActionException(
                        "The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.",
                    )
                }
            }
        }
    }

    /**
     * Uses the same resolution as setContentColor, but the color goes to the toolbar view's
     * background. A null or empty barColor leaves the background unchanged.
     */
    private fun setBarColor(context: Context, toolbar: ToolBarApi, params: BarActionArgs) {
        params.barColor?.takeIf { it.isNotEmpty() }?.let { color ->
            if (s.D(color)) {
                toolbar.toolbar.setBackground(color)
            } else {
                val (resource, type) = colorResourceOf(context, color)
                if (!isMissingColor(resource, type)) {
                    val result = colorHexOf(context, resource, type)
                    result.getOrNull()?.let { hex ->
                        toolbar.toolbar.setBackground(hex)
                    } ?: throw SetUpBarActionException(
                        "The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.",
                    )
                } else {
                    throw SetUpBarActionException(
                        "The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.",
                    )
                }
            }
        }
    }

    /**
     * Any non-null barElevation sets an elevation. "none" gives 0, while "default" and every other
     * string give the dimension resource value. Unlike BarElevationAction, unknown values are not
     * rejected here.
     */
    private fun setBarElevation(context: Context, toolbar: ToolBarApi, params: BarActionArgs) {
        if (params.barElevation != null) {
            val defaultElevation = context.resources.getDimension(R.dimen.webkit_page_native_actions_toolbar_elevation)
            when (params.barElevation) {
                "none" -> toolbar.setToolbarElevation(elevation = 0f)
                "default" -> toolbar.setToolbarElevation(elevation = defaultElevation)
                else -> toolbar.setToolbarElevation(elevation = defaultElevation)
            }
        }
    }

    /**
     * Uses the same resolution for the status bar, applied through the styler together with the
     * activity.
     */
    private fun setStatusBarColor(activity: FragmentActivity, styler: WebKitRefreshStyler, params: BarActionArgs) {
        params.statusBarColor?.takeIf { it.isNotEmpty() }?.let { color ->
            if (s.D(color)) {
                styler.applyStatusBarColor(color, activity)
            } else {
                val (resource, type) = colorResourceOf(activity, color)
                if (!isMissingColor(resource, type)) {
                    val result = colorHexOf(activity, resource, type)
                    result.getOrNull()?.let { hex ->
                        styler.applyStatusBarColor(hex.removePrefix("#"), activity)
                    } ?: throw SetUpBarActionException(
                        "The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.",
                    )
                } else {
                    throw SetUpBarActionException(
                        "The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.",
                    )
                }
            }
        }
    }

    /**
     * The title stays untouched only when both arguments are null. Otherwise the page title is
     * used, or "" when there is no WebView or title. If not, barTitle is used, so useWebTitle
     * false with no barTitle clears the title to "".
     */
    private fun setTitle(navigation: WebViewNavigation, toolbar: ToolBarApi, params: BarActionArgs) {
        if (params.barTitle == null && params.useWebTitle == null) {
            return
        }
        // Without an own title, the web page's title is shown
        if (params.useWebTitle == true && params.barTitle.isNullOrEmpty()) {
            toolbar.setTitle(navigation.webView?.title ?: "")
            return
        }
        toolbar.setTitle(params.barTitle ?: "")
    }

    /**
     * ToolbarActions.toAction maps the string to a toolbar action. DRAWER is refused with an error
     * that names the given string. A string that maps to null is ignored without error. Any other
     * action becomes the navigation icon.
     */
    private fun setLeftButtonStyle(toolbar: ToolBarApi, params: BarActionArgs) {
        params.leftButtonStyle?.let {
            val barAction = ToolbarActions.toAction(it)
            if (barAction == ToolbarConfiguration.Action.DRAWER) {
                throw SetUpBarActionException("The option '%s' is not available for setup.".format(it))
            } else {
                barAction?.let(toolbar.toolbar::setNavigationIcon)
            }
        }
    }

    /**
     * A false result from setMenuIcon throws, which stops the setup. The settings applied before
     * stay in place, and setContentColor, which runs after, is skipped.
     */
    private suspend fun setupRightButtonIcon(
        context: Context,
        toolbar: ToolBarApi,
        callApi: WebViewCallApi,
        params: BarActionArgs,
    ) {
        params.rightButtonIcon?.takeIf { it.isNotEmpty() }?.let {
            if (!toolbar.setMenuIcon(it, params.rightButtonSRLabel, context, callApi)) {
                throw SetUpBarActionException("ODR resource not found, check if exists or is valid.")
            }
        }
    }

    /**
     * The message is shown to the page as it is. Having a private type lets execute tell its own
     * validation errors apart from other exceptions.
     */
    private class SetUpBarActionException(override val message: String?) : Exception()
}
