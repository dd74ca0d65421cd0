/*
 * Hosts a WebView inflated from a layout resource and drives it from a bound DTO: binding without
 * data hides the whole view, while binding with data shows it and loads the URL that data carries.
 */
package com.tortadex.driver.view.components.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.tortadex.driver.R
import com.tortadex.driver.model.components.webview.WebviewComponentDTO
import com.tortadex.driver.view.components.BindableComponent

class WebviewComponentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableComponent<WebviewComponentDTO> {

    /**
     * Resolved on first access, which happens in initView after inflation; reading it before the
     * layout is inflated would look up a view that does not exist yet.
     */
    val webview: WebView by lazy {
        findViewById(R.id.melidriver_webview_component)
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.melidriver_webview_component, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        webview.apply {
            settings.run {
                javaScriptEnabled = true
            }
        }
    }

    override fun <D : WebviewComponentDTO> onBind(dto: D?) {
        val data = dto?.data

        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // A null URL leaves the view visible, showing whatever page it loaded last.
        dto?.data?.url?.let { webview.loadUrl(it) }
    }
}
