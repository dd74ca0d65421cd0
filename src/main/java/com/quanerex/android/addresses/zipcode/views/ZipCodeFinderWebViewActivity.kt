/*
 * A webkit landing screen that loads a zip code finder page chosen by site, routes messages from
 * the page to handling strategies, and watches three LiveData streams from a ZipCodeViewModel. The
 * page URL is written into the intent's data before the base creation runs. resultCode stays null
 * until a result is set, and onStop treats a stop with no result as the user canceling the flow.
 */
package com.quanerex.android.addresses.zipcode.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.addresses.commons.models.network.DataResponse
import com.quanerex.android.addresses.zipcode.utils.NavigationFlowStrategy
import com.quanerex.android.addresses.zipcode.utils.ZipCodeLookupStrategy
import com.quanerex.android.addresses.zipcode.viewmodels.ZipCodeViewModel
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity
import com.quanerex.android.mlwebkit.landing.injectors.commands.CommandRegistry
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.MethodNotFoundStrategy
import com.quanerex.android.ui.widgets.MeliSpinner

class ZipCodeFinderWebViewActivity : WebkitLandingActivity() {

    lateinit var viewModel: ZipCodeViewModel
    lateinit var spinner: MeliSpinner
    @JvmField
    var resultCode: Int? = null

    /**
     * Two method names are handled by local strategies and all others come from the registry; a
     * null param becomes a plain Any, so handle always gets a non-null value.
     */
    override fun onMessage(
        view: WebViewComponent,
        method: String,
        param: Any?,
        callback: ResultCallback?
    ) {
        // Methods not handled by this screen fall back to the webkit command registry.
        val strategy = when (method) {
            "retrieve_zip_code" -> ZipCodeLookupStrategy()
            "flow_control" -> NavigationFlowStrategy()
            else -> CommandRegistry.createStrategy(method)
        }
        MethodNotFoundStrategy(strategy, 1).handle(this, param ?: Any(), callback)
    }

    fun onFlowCanceled() {
        // The map is turned into text with toString, so the extra looks like
        // "{message=ZipCodeFinder flow was canceled by user., status=null, error=Flow Canceled}".
        finishWithError(
            mapOf(
                "message" to "ZipCodeFinder flow was canceled by user.",
                "status" to null,
                "error" to "Flow Canceled"
            ).toString()
        )
    }

    fun finishWithError(message: String) {
        // Setting resultCode first means a later onStop won't report a second cancellation.
        resultCode = RESULT_CANCELED
        val intent = Intent().putExtra("error", message)
        setResult2(resultCode!!, intent)
    }

    fun reportError(throwable: Throwable) {
        viewModel.handleError(DataResponse.Error(throwable))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val site = SiteManager.getInstance().getSiteId()
        val host = getString(R.string.addresses_zipcode_finder_host)
        val hostMlb = getString(R.string.addresses_zipcode_finder_host_mlb)
        // The site id picks the page URL, and the remaining query parameters request the web
        // page's title, an arrow back button and optional authentication.
        intent.data = Uri.Builder()
            .appendQueryParameter(
                "url",
                when (site) {
                    SiteId.MLA -> "https://www.$host.com.ar/addresses/zipcodefinder"
                    SiteId.MLB -> "https://www.$hostMlb.com.br/noindex/zip-finder/search"
                    SiteId.MLM -> "https://www.$host.com.mx/addresses/zipcodefinder"
                    else -> ""
                }
            )
            .appendQueryParameter("use_web_title", "true")
            .appendQueryParameter("back_style", "arrow")
            .appendQueryParameter("authentication_mode", "optional")
            .build()
        // By this point intent.data already holds the built URI, before the base activity starts
        // creating itself.
        super.onCreate(savedInstanceState)

        spinner = findViewById(R.id.landing_spinner)

        viewModel = ViewModelProvider(this).get(ZipCodeViewModel::class.java)

        // Each observer gets this activity and an index from 0 to 2 that tells it which stream it
        // is serving.
        viewModel.loading.observe(this, ZipCodeObserver(this, 0))
        viewModel.location.observe(this, ZipCodeObserver(this, 1))
        viewModel.errorDetails.observe(this, ZipCodeObserver(this, 2))
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen, even to the background, before any result is set is reported as a
        // cancellation.
        if (resultCode == null) {
            onFlowCanceled()
        }
    }

    companion object {
        /**
         * Has the same value, 0, as the platform's Activity.RESULT_CANCELED.
         */
        const val RESULT_CANCELED = 0
    }
}
