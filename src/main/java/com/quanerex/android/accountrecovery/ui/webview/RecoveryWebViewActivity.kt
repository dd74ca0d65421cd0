/*
 * Hosts a web page fragment whose deeplink is built from the query parameters of the launching
 * intent's data Uri. The lazy fragment property nests transaction_code, close_callback and
 * callback into the value of the url parameter, then forwards every other parameter at the top
 * level. onCreate inflates the layout and places that fragment. onStart raises the screen lock
 * flag before the base class starts, and onBehavioursCreated configures the session-less and
 * shield components.
 */
package com.quanerex.android.accountrecovery.ui.webview

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import com.tortadex.driver.R
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment
import com.quanerex.android.security.security_preferences.ScreenLockState

class RecoveryWebViewActivity : BehaviourActivity(), PageConfigProvider {

    /**
     * Only the first interceptor list holds an entry, a WebViewPageInterceptor built with 0; the
     * other lists are empty.
     */
    override fun getPageConfig(): WebkitPageConfig = WebkitPageConfig(
        emptyList<Any>(),
        WebkitPageInterceptors(
            listOf(WebViewPageInterceptor(0)), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
            emptyList<Any>(), emptyList<Any>(), emptyList<Any>()
        )
    )

    /**
     * Webview Fragment one has to append its parameters so it can be launched with a proper deeplink url.
     */
    private val webViewFragment: WebkitPageFragment by lazy {
        WebkitPageFragment.newInstance(
            "meli://webview/".buildUri {
                val recoveryUrl = intent.data?.let { deeplink ->
                    deeplink.getNonEmptyQueryParam(PARAM_URL)?.let { deeplinkRecoveryUrl ->
                        deeplinkRecoveryUrl.buildUri {
                            appendQueryParamIfPresent( deeplink, PARAM_TRANSACTION_CODE)
                            appendQueryParamIfPresent( deeplink, PARAM_CLOSE_CALLBACK)
                            appendQueryParamIfPresent(deeplink, PARAM_CALLBACK)
                        }.toString()
                    }
                }
                // Without a non-empty url param, no url is added. transaction_code and both
                // callbacks are lost as well, because they are only ever appended to the inner
                // url.
                if (recoveryUrl != null) {
                    appendQueryParameter(PARAM_URL, recoveryUrl)
                }
                // the intent might have other non-reserved param that we want to pass forward as well.
                intent.data?.let { data ->
                    val reservedParams = listOf(
                        PARAM_URL, PARAM_TRANSACTION_CODE, PARAM_CLOSE_CALLBACK, PARAM_CALLBACK
                    )
                    // queryParameterNames yields each name once and getQueryParameter returns only
                    // its first value, so a repeated param is forwarded once; empty values are
                    // skipped.
                    data.queryParameterNames.filter { it !in reservedParams }.forEach { param ->
                        appendQueryParamIfPresent(data, param)
                    }
                }
            }
        )
    }

    override fun onStart() {
        // flag the screen lock state before the activity starts
        ScreenLockState.instance.started = true
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.accountrecovery_webkit_page_fragment)
        supportFragmentManager.commit {
            replace(R.id.accountrecovery_webkit_page_container, webViewFragment)
        }
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        // Runs the session-less component and enables operator support on the shield behaviour.
        // The as? casts skip either step when getComponent returns nothing of that type.
        super.onBehavioursCreated(behaviourCollection)

        // for session-less
        (getComponent(SessionLessComponent::class.java) as? SessionLessComponent)?.execute()

        (CollaboratorsShieldBehaviour::class.java)?.let {
            (getComponent(it) as? CollaboratorsShieldBehaviour)?.supportOperators(true)
        }
    }

    /**
     * Treats a present but empty value the same as an absent one, returning null for both.
     */
    private fun Uri.getNonEmptyQueryParam(param: String): String? =
        getQueryParameter(param)?.takeIf { it.isNotEmpty() }

    private fun Uri.Builder.appendQueryParamIfPresent(
        uri: Uri,
        queryParam: String
    ): Uri.Builder = apply {
        uri.getNonEmptyQueryParam(queryParam)?.let {
            appendQueryParameter(queryParam, it)
        }
    }

    /**
     * Builds and returns a [Uri] from this base uri string using a builder as a DSL.
     * @param builderAction The lambda with DSL to append parameters.
     */
    private fun String.buildUri(
        builderAction: Uri.Builder.() -> Unit
    ): Uri = Uri.parse(this).buildUpon().apply(builderAction).build()

    private companion object {
        const val PARAM_URL = "url"
        const val PARAM_TRANSACTION_CODE = "transaction_code"
        const val PARAM_CLOSE_CALLBACK = "close_callback"
        const val PARAM_CALLBACK = "callback"
    }
}
