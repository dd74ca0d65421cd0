/*
 * Page native action "chat_menu" that configures the page's toolbar: it sets the navigation icon
 * to NONE, inflates a close menu whose clicks publish success to the page's callback, and shows
 * either a styled title alone or an inflated title and subtitle bar. The context field is set from
 * the page context on each execute call, before the custom bar is inflated.
 */
package com.quanerex.android.cx.support.yoshi.melichat.nativeactions

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.TextView
import com.facebook.appevents.h
import com.google.gson.internal.LinkedTreeMap
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration

class NativeToolbarInit(private var title: String, private var subtitle: String, private val titleOnly: Boolean) :
    PageNativeAction {
    var context: Context? = null
    override val action: String
        get() = "chat_menu"
    override val category: ActionFlags
        get() = ActionFlags.FLAG_ONE

    override suspend fun execute(request: NativeActionRequest, api: WebViewApi): JsResult? {

        // The cast throws ClassCastException when the API is not a PageNativeActionContext, so
        // execute only works from a page native action context.
        val pageNativeActionContext = api as PageNativeActionContext
        context = pageNativeActionContext.context

        val toolbar = pageNativeActionContext.toolbar?.toolbar

        toolbar?.setNavigationIcon(ToolbarConfiguration.Action.NONE)
        toolbar?.inflateMenu(R.menu.cx_support_yoshi_melichat_menu)
        val itemMenu = toolbar?.menu?.findItem(R.id.ic_chat_close)
        itemMenu?.isVisible = true
        // Any menu item click, not only the close item, publishes a success result under the
        // request's callback name and consumes the click.
        toolbar?.setOnMenuItemClickListener {
            pageNativeActionContext.events.publish(request.callbackName, JsResult.success())
            true
        }

        if (titleOnly) {
            toolbar?.setTitle(title)
            // 18 is scaled by the system display density into pixels, e.g. density 2.0 gives 36 px
            // for both the title margin and the left padding.
            toolbar?.setTitleMarginStart((18 * Resources.getSystem().displayMetrics.density).toInt())
            toolbar?.setPadding((18 * Resources.getSystem().displayMetrics.density).toInt(), 0, 0, 0)
            if (toolbar != null) {
                toolbar.setTitleTextAppearance(toolbar.context, R.style.cx_support_yoshi_title_melichat_ml)
            }
        } else {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = inflater.inflate(R.layout.cx_support_yoshi_action_bar, null)
            toolbar?.addView(v)

            val titleView = v.findViewById<TextView>(R.id.cx_action_bar_title)
            val subtitleView = v.findViewById<TextView>(R.id.cx_action_bar_subtitle)
            // Title and subtitle are passed keyed as "title" and "subtitle" together with both
            // inflated text views.
            val map = LinkedTreeMap<String, String>()
            map["title"] = title
            map["subtitle"] = subtitle
            h.d(map, context, titleView, subtitleView)
            // White title texts only on the mercadopago site
            if ("mercadolibre" == "mercadopago") {
                context?.resources?.getColor(R.color.andes_white, null)
                    ?.let { titleView?.setTextColor(it) }
                context?.resources?.getColor(R.color.andes_white, null)
                    ?.let { subtitleView?.setTextColor(it) }
            }
        }


        // Without a toolbar, the safe calls above skip every toolbar step and only this error
        // reports it.
        return toolbar?.let { JsResult.success() } ?: JsResult.error("Error getting toolbar")
    }


}
