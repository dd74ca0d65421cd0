/*
 * Opens a URL in a browser, or shows an error screen when that cannot be done. onCreate binds the
 * view and registers the intent's Uri and this activity as context in the injector. It then
 * launches a Chrome Custom Tab when the feature flag is on, or checks the URL from browserConfig
 * and starts an ACTION_VIEW intent. Success finishes the activity, and each caught failure goes to
 * showErrorScreen.
 */
package com.quanerex.android.mlwebkit.inappbrowser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.tortadex.driver.R
import com.quanerex.android.andesui.databinding.ActivityInAppBrowserBinding
import com.quanerex.android.errorhandler.v2.core.errorscreen.ErrorScreenConfig
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext
import com.quanerex.android.mlwebkit.inappbrowser.cct.ChromeCustomTabCreator
import com.quanerex.android.mlwebkit.inappbrowser.config.InAppBrowserConfigProvider
import com.quanerex.android.mlwebkit.inappbrowser.di.InAppBrowserModuleHolder
import com.quanerex.android.mlwebkit.inappbrowser.error.InvalidUrlInAppBrowserException
import com.quanerex.android.mlwebkit.inappbrowser.error.UnknownInAppBrowserException
import com.quanerex.android.mlwebkit.inappbrowser.util.InAppBrowserFeatureFlagChecker
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.bindDependencies
import com.quanerex.android.mlwebkit.utils.di.get
import com.quanerex.android.ui.widgets.ErrorView

class InAppBrowserActivity : AppCompatActivity() {
    /**
     * Built at construction from the shared module; the lazy fields below resolve from it only on
     * first use.
     */
    private val dependencies =
        DependencyInjector(InAppBrowserModuleHolder.inAppBrowserModule)

    private val browserConfig: InAppBrowserConfigProvider by lazy {
        dependencies.get(InAppBrowserConfigProvider::class.java)
    }

    private val chromeTabCreator: ChromeCustomTabCreator by lazy {
        dependencies.get(ChromeCustomTabCreator::class.java)
    }

    private val featureFlagChecker: InAppBrowserFeatureFlagChecker = InAppBrowserFeatureFlagChecker()

    private var viewBinding: ActivityInAppBrowserBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and bound by hand; a layout lacking the error frame throws
        // NullPointerException naming the missing resource ID.
        val view = layoutInflater.inflate(R.layout.activity_in_app_browser, null, false)
        val errorLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.in_app_browser_frame_layout_error)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.in_app_browser_frame_layout_error)
            )
        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val binding = ActivityInAppBrowserBinding(view as ConstraintLayout, errorLayout)
        viewBinding = binding
        setContentView(binding.root)

        // Binding happens before the lazy fields are first read, so whatever they resolve can see
        // the intent's Uri (possibly null) and this context.
        dependencies.bindDependencies {
            register(Uri::class.java, intent.data)
            context(this@InAppBrowserActivity)
        }

        if (featureFlagChecker.isInAppBrowserEnabled(this)) {
            try {
                chromeTabCreator.launchChromeCustomTab(this)
                // Reached only if the launch did not throw, so on failure the activity remains to
                // display the error.
                finish()
            } catch (e: UnknownInAppBrowserException) {
                showErrorScreen(e)
            } catch (e: InvalidUrlInAppBrowserException) {
                showErrorScreen(e)
            }
        } else {
            val uri = browserConfig.buildConfig().url
            // Null or empty URLs fail first. The pattern is anchored at the start, so a value
            // without an http or https prefix is rejected, and the host part needs a dot followed
            // by 2 to 6 letters.
            if (uri.isNullOrEmpty() || !Regex(
                    "^((http|https)://)[a-zA-Z0-9@:%._\\+~#?&//=-]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%._\\+~#?&//=]*)",
                    RegexOption.IGNORE_CASE
                ).containsMatchIn(uri)
            ) {
                showErrorScreen(InvalidUrlInAppBrowserException(uri))
            } else {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                    finish()
                } catch (e: ActivityNotFoundException) {
                    showErrorScreen(e)
                }
            }
        }
    }

    private fun showErrorScreen(
        exception: Exception,
    ) {
        val config = ErrorScreenConfig(
            getString(R.string.in_app_browser_error_title),
            getString(R.string.in_app_browser_error_subtitle),
            null
        )

        if (exception is InvalidUrlInAppBrowserException || exception is UnknownInAppBrowserException) {

        }

        // Carries the full stack trace; only its owner and errorValue reach the visible subtitle.
        val errorCodeContext = ErrorCodeContext(
            "DFW",
            "01",
            null,
            "InAppBrowserActivity",
            exception.stackTraceToString(),
            null, null, null
        )

        val (errorScreenConfig, errorCode) = config to errorCodeContext

        viewBinding?.let {
            // Adds a new ErrorView rather than replacing one, with the subtitle suffixed by owner
            // and errorValue in the form "(owner-value)".
            it.inAppBrowserFrameLayoutError.addView(ErrorView(this).apply { setTitle(errorScreenConfig.title); setSubtitle(errorScreenConfig.subtitle + " (" + errorCode.owner + "-" + errorCode.errorValue + ")") })
        }
    }
}
