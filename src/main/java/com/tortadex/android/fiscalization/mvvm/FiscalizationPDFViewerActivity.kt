/*
 * Shows a fiscal PDF document that is fetched using a "token" query parameter from the launching
 * intent's URI. onCreate marks the window secure and styles the toolbar from further query
 * parameters. It then launches the view model's load on the main dispatcher and observes its
 * state. drawScreen turns each state into a change in the container: adding or removing the
 * loading view, rendering the PDF bytes, or showing a full-screen error. Every coroutine runs
 * under one Job that onDestroy cancels, so a load still pending when the activity goes away is
 * stopped.
 */
package com.tortadex.android.fiscalization.mvvm

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.facebook.imagepipeline.bitmaps.c
import com.github.barteksc.pdfviewer.PDFView
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorContext
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState
import com.tortadex.android.charlie_toolkit.ui.helper.ErrorHelper
import com.tortadex.android.fiscalization.FiscalizationModule
import com.tortadex.android.fiscalization.network.FiscalizationApi
import com.tortadex.android.fiscalization.repository.FiscalizationDocumentRepositoryImpl
import com.tortadex.driver.R
import com.quanerex.android.restclient.RestClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class FiscalizationPDFViewerActivity : AppCompatActivity(R.layout.fiscalization_pdf_viewer), CoroutineScope {

    /**
     * Parent of every coroutine launched from this activity through coroutineContext.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    /**
     * The view model is built on first access. Its repository gets an API client for a fixed host
     * and the value that c.v returns for the fiscalization module.
     */
    private val viewModel by lazyViewModel {
        val fiscalizationModule = FiscalizationModule.INSTANCE
        val api = RestClient.newBuilder("https://api.quanerex.com/").create(FiscalizationApi::class.java)
        val site = c.v(fiscalizationModule)
        FiscalizationViewModel(FiscalizationDocumentRepositoryImpl(api, site))
    }


    companion object {
        /**
         * Page index the viewer opens on, which is the first page.
         */
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // keep the document out of screenshots and screen recordings
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // This is null when the intent has no data URI or no token parameter. In that case params
        // stays null and loadPdF receives null.
        val pdf = intent.data?.getQueryParameter("token")

        setSupportActionBar(findViewById(R.id.fiscalization_toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.show()

        val backStyle = intent.data?.getQueryParameter("back_style")
        val backColor = intent.data?.getQueryParameter("back_color")
        val barColor = intent.data?.getQueryParameter("bar_color")
        val barTitle = intent.data?.getQueryParameter("bar_title")

        // Only "cross" or "arrow" picks an icon. Any other or missing value keeps the default up
        // indicator, and back_color is then ignored.
        val drawable = when (backStyle) {
            "cross" -> R.drawable.components_appbar_cross
            "arrow" -> R.drawable.components_appbar_back_arrow
            else -> null
        }

        var drawableWrapper = drawable?.let { ContextCompat.getDrawable(this, it) }
        if (backColor != null && drawableWrapper != null) {
            // Color.parseColor throws on a string that is neither a hex colour such as "#FF0000"
            // nor a supported colour name. The same holds for bar_color below.
            drawableWrapper.setColorFilter(Color.parseColor(backColor), PorterDuff.Mode.SRC_IN)
        }

        if (barColor != null) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(barColor)))
        }

        if (barTitle != null) {
            supportActionBar?.setTitle(barTitle)
        }

        if (drawableWrapper != null) {
            supportActionBar?.setHomeAsUpIndicator(drawableWrapper)
        }

        val params = pdf?.let {
            mapOf("token" to it)
        }

        // The load runs in this activity's scope, so cancelling job in onDestroy stops it.
        launch { viewModel.loadPdF(params) }

        viewModel.state.observe(this, ::drawScreen)
    }

    private fun drawScreen(state: ScreenState) {
        val pdfView = findViewById<PDFView>(R.id.fiscalization_pdfView)
        val pdfViewContainer = findViewById<FrameLayout>(R.id.fiscalization_pdf_viewer_container)

        when (state) {
            // The loading layout is added only when no charlie_progressbar view is already in the
            // container, so repeated empty states do not stack spinners.
            EmptyScreenState.instance -> {
                if (pdfViewContainer?.findViewById<View>(R.id.charlie_progressbar) == null && (pdfViewContainer != null)) {
                    pdfViewContainer.addView(
                        LayoutInflater.from(pdfViewContainer.context)
                            .inflate(R.layout.charlie_loading_layout, pdfViewContainer, false)
                    )
                }
            }
            // LoadingState removes the progress view if one is present.
            LoadingState.instance -> {
                val loadingView = pdfViewContainer?.findViewById<View>(R.id.charlie_progressbar)
                if (loadingView != null) {
                    pdfViewContainer?.removeView(loadingView)
                }
            }
            is ScreenInfoState -> {
                // screenInfo is cast to an OkHttp ResponseBody. bytes() reads the whole body into
                // memory and consumes it, so it can be read only once.
                val pdfBody = state.screenInfo as ResponseBody
                pdfView.fromBytes(pdfBody.bytes())
                    .defaultPage(defaultIndex)
                    .enableAnnotationRendering(true)
                    .spacing(10)
                    .load()

                val loadingView = pdfViewContainer?.findViewById<View>(R.id.charlie_progressbar)
                if (loadingView != null) {
                    pdfViewContainer?.removeView(loadingView)
                }
            }

            is ErrorTypeState -> {
                // Errors are drawn into the same container that holds the PDF view.
                val errorLayout: FrameLayout = pdfViewContainer

                // NETWORK and SERVICE each show their own title, subtitle and icon. Any other
                // error type shows nothing, but it still clears the spinner below.
                when (state.errorType) {
                    ScreenState.ErrorType.NETWORK -> {
                        val subtitle = this.getResources()
                            .getString(R.string.flux_client_error_view_network_subtitle)
                        val title = this.getResources()
                            .getString(R.string.flux_client_error_view_network_title)

                        ErrorHelper.showFullScreenMessage(
                            errorLayout,
                            title,
                            subtitle,
                            R.drawable.charlie_error_network
                        )
                    }
                    ScreenState.ErrorType.SERVICE -> {
                        val subtitle = this.getResources()
                            .getString(R.string.flux_client_error_view_server_subtitle)
                        val title =
                            this.getResources()
                                .getString(R.string.flux_client_error_view_server_title)

                        ErrorHelper.showFullScreenMessage(
                            errorLayout,
                            title,
                            subtitle,
                            R.drawable.charlie_error_server
                        )
                    }
                    else -> {
                    }
                }

                // Each end state clears the progress view after drawing its result, so the spinner
                // never stays over the content.
                val loadingView = pdfViewContainer.findViewById<View>(R.id.charlie_progressbar)
                if (loadingView != null) {
                    pdfViewContainer.removeView(loadingView)
                }
            }

            NetworkErrorState.instance -> {
                // Shows the generic full-screen error with no title, subtitle or error context.
                ErrorHelper.showFullScreenError(pdfViewContainer, null, null, null, 14)
                val loadingView = pdfViewContainer.findViewById<View>(R.id.charlie_progressbar)
                if (loadingView != null) {
                    pdfViewContainer.removeView(loadingView)
                }
            }

            is ServiceErrorState -> {
                // The error context carries a module tag, a screen tag and the service's code and
                // message, so the error screen can show them.
                ErrorHelper.showFullScreenError(
                    pdfViewContainer, null, ErrorContext(
                        "FISCALIZATION",
                        "Fizcalization_PDF_Viewer",
                        state.code,
                        state.message
                    ), null, 10
                )
                val loadingView = pdfViewContainer.findViewById<View>(R.id.charlie_progressbar)
                if (loadingView != null) {
                    pdfViewContainer.removeView(loadingView)
                }
            }
        }
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so up and back leave the screen the same
     * way. Returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // The job is cancelled before super.onDestroy, so no launched load outlives the activity.
        job.cancel()
        super.onDestroy()
    }
}
