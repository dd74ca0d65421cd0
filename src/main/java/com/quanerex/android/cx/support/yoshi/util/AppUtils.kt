/*
 * Helpers for a support screen that hosts web pages. showWebError checks a remote feature flag and
 * then, for each error source, calls reportError before showErrorFragment. reportError strips
 * listed query parameters from the link, turns the numeric code into a catalog code and sends one
 * analytics event through trackError. The other helpers read values from a key-value store, build
 * link parameter maps and page links, check Wi-Fi, and open a register link. The object holds no
 * state of its own, and each flag helper reads and tracks its flag anew on every call.
 */
package com.quanerex.android.cx.support.yoshi.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.DeferredMetadataCall
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorCodeCatalog
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorFragment
import com.quanerex.android.local.storage.catalog.DataType
import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.catalog.TeamId
import com.quanerex.android.local.storage.simpleKVS.SimpleKVS
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.mlwebkit.core.error.WebError
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ErrorScreenInfo
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import java.lang.ref.WeakReference

object AppUtils {

    /** The object itself, under the name that its Java and Kotlin callers use. */
    @JvmField
    val instance: AppUtils = this

    /**
     * The isErrorEnabled result is null when the context is cleared, and the == true check treats
     * that as off. The error and the interceptor are handled one after the other, so if both carry
     * a code, two events are sent and the interceptor's fragment replaces the error's.
     */
    fun showWebError(
        error: WebError? = null,
        supportFragmentManager: FragmentManager,
        context: WeakReference<Context>,
        deeplinkUri: Uri?,
        fragmentTitle: String,
        errorPageInterceptor: ErrorScreenInfo? = null
    ) {
        if (isErrorEnabled(context) == true) {
            error?.code?.let { errorCode ->
                reportError(error, deeplinkUri, null)
                showErrorFragment(fragmentTitle, errorCode, supportFragmentManager)
            }
            errorPageInterceptor?.code?.let { errorCode ->
                reportError(null, deeplinkUri, errorPageInterceptor)
                // The interceptor's code is converted with toInt() because the fragment takes an
                // integer code.
                showErrorFragment(fragmentTitle, errorCode.toInt(), supportFragmentManager)
            }
        }
    }

    /**
     * The extras are sent only when isBugsnagEnabled returns true, which takes a live context.
     * toSortedMap dispatches the entries in key order, and each one becomes a single metadata
     * entry under the "EXTRA" tab.
     */
    fun logExtras(context: WeakReference<Context>, payloadMap: HashMap<String, String>) {
        if (isBugsnagEnabled(context.get()) == true) {
            payloadMap.toSortedMap().forEach { (k, v) ->
                    CrashTracker.dispatch(
                        // (tab, key, value, kind 1: a metadata entry)
                        DeferredMetadataCall(
                            "EXTRA",
                            k,
                            v,
                            1
                        )
                    )
            }
        }
    }

    /**
     * Rebuilds the link keeping only the parameters not named in sensitiveKeys. For example,
     * ?url=a&token=b with "token" listed gives ?url=a. getQueryParameter returns the first value,
     * so a repeated key keeps only its first value. A null uri leaves the builder null, and
     * toString() then gives the text "null".
     */
    fun stripQueryParams(uri: Uri?): String {
        val sensitiveKeys = SensitiveDataFilter.sensitiveKeys
        val keys = uri?.queryParameterNames
        val builder = uri?.buildUpon()
        builder?.clearQuery()
        keys?.forEach { key ->
            if (!sensitiveKeys.contains(key)) {
                builder?.appendQueryParameter(key, uri.getQueryParameter(key))
            }
        }
        return builder?.build().toString()
    }

    /**
     * Matches on the decimal text of the code, so 404 gives NOT_FOUND's code. Both 5 and 400 map
     * to INVALID_URL, and any unlisted code, such as 502, gives UNKNOWN_ERROR.
     */
    fun mapErrorCode(code: Int): String {
        return when (code.toString()) {
            "6" -> ErrorCodeCatalog.DFW_06_UNAUTHORIZED_URL_ERROR.errorCode
            "5" -> ErrorCodeCatalog.INVALID_URL.errorCode
            "4" -> ErrorCodeCatalog.DFW_04_EMPTY_URL_ERROR.errorCode

            "400" -> ErrorCodeCatalog.INVALID_URL.errorCode
            "401" -> ErrorCodeCatalog.UNAUTHORIZED.errorCode
            "403" -> ErrorCodeCatalog.FORBIDDEN.errorCode
            "404" -> ErrorCodeCatalog.NOT_FOUND.errorCode
            "413" -> ErrorCodeCatalog.REQUEST_TOO_LARGE.errorCode
            "500" -> ErrorCodeCatalog.SERVER_ERROR.errorCode
            else -> ErrorCodeCatalog.UNKNOWN_ERROR.errorCode
        }
    }

    /**
     * Reads a string property from the store of the given team, and toString() always turns the
     * result into a String.
     */
    fun getContextId(): String {
        val cxKVS_Key = TeamId("cx_mobile")
        val cxKVS_Value = "meliphone_context_id"
        return SimpleKVS(cxKVS_Key, true)
            .get(
                PropertyId(cxKVS_Value),
                DataType.STRING,
                null,
                null
            )
            .toString()
    }

    /**
     * Reads from the same team store as getContextId, but with getAsync, so it must be called from
     * a coroutine.
     */
    suspend fun getFirebaseToken(): String {
        val key = TeamId("cx_mobile")
        val value = "firebase_token"
        return SimpleKVS(key, true).getAsync(propertyId = PropertyId(value)).toString()
    }

    /**
     * The flavor is a fixed literal that differs from the one it is compared with, so the first
     * branch never runs and #FFDB15 is returned.
     */
    fun getThemeColor(): Int {
        "mercadolibre".let { buildFlavor ->
            if ("mercadopago" == buildFlavor) {
                return Color.parseColor("#009EE3")
            }
        }
        return Color.parseColor("#FFDB15")
    }

    /**
     * "url" falls back to "empty-url" when buildDeeplink is null or has no url parameter. The
     * other two values use toString(), so a null link becomes "null".
     */
    fun buildDeeplinkParams(
        intent: Intent,
        buildDeeplink: Uri?
    ): HashMap<String, String> {
        return hashMapOf(
            "url" to (buildDeeplink?.getQueryParameter("url") ?: "empty-url"),
            "received_deeplink" to intent.data.toString(),
            "build_deeplink" to buildDeeplink.toString(),
        )
    }

    /**
     * Returns true only when the active network's capabilities report Wi-Fi transport. With no
     * active network, the capabilities are null and the method returns false.
     */
    fun getWifiStatus(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return true
        }
        return false
    }

    /**
     * The context is only checked for presence. The flag defaults to false, and null means the
     * context was already cleared.
     */
    fun isErrorEnabled(context: WeakReference<Context>): Boolean? {
        context.get()?.let { ctx ->
            val errorTrackingEnabled = FeatureFlags.isFlagEnabled("cx_mobile_error_enabled", false)
            FeatureFlags.trackFlag("cx_mobile_error_enabled", errorTrackingEnabled)
            return errorTrackingEnabled
        }
        return null
    }

    /**
     * Unlike its siblings, this takes a plain nullable Context rather than a WeakReference.
     */
    fun isBugsnagEnabled(context: Context?): Boolean? {
        context?.let { ctx ->
            val bugsnagEnabled = FeatureFlags.isFlagEnabled("cx_deeplink_tracking_enabled", false)
            FeatureFlags.trackFlag("cx_deeplink_tracking_enabled", bugsnagEnabled)
            return bugsnagEnabled
        }
        return null
    }

    fun isKeyboardEnabled(context: WeakReference<Context>): Boolean? {
        context.get()?.let {
            val keyboardEnabled = FeatureFlags.isFlagEnabled("cx_keyboard_enabled", false)
            FeatureFlags.trackFlag("cx_keyboard_enabled", keyboardEnabled)
            return keyboardEnabled
        }
        return null
    }

    /**
     * Returns false, not null, when the context is cleared, so callers cannot tell that case from
     * a disabled flag.
     */
    fun isVoIPEnabled(context: WeakReference<Context>): Boolean {
        context.get()?.let {
            val voipEnabled = FeatureFlags.isFlagEnabled("meliphone_voip", false)
            FeatureFlags.trackFlag("meliphone_voip", voipEnabled)
            return voipEnabled
        }
        return false
    }

    /**
     * Opens the meliphone register deeplink with the caller id and the Firebase token.
     *
     * @param context The context enabling the deeplink intent.
     * @param caller_id The caller id to register.
     */
    suspend fun registerVoIPProvider(
        context: WeakReference<Context>,
        caller_id: String
    ): Boolean {
        // The context is taken once, before getFirebaseToken may suspend. Both values are
        // Uri-encoded so that an & or = inside them cannot split the query. setPackage limits the
        // link to this app's own package.
        context.get()?.let { ctx ->
            val firebaseToken = getFirebaseToken()
            val voipIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(
                    "meli://meliphone/register?register_caller_id=" +
                            "${Uri.encode(caller_id)}&firebase_token=${Uri.encode(firebaseToken)}"
                )
                setPackage(ctx.packageName)
            }
            ctx.startActivity(voipIntent)
            return true
        }
        return false
    }

    /**
     * ErrorFragment reads its arguments from the keys "error_code" and "title". The fragment
     * replaces whatever is in webkit_page_container, and commit() throws IllegalStateException if
     * the activity state has already been saved.
     */
    fun showErrorFragment(
        fragmentTitle: String,
        errorCode: Int,
        supportFragmentManager: FragmentManager
    ) {
        val args = Bundle()
        args.putInt("error_code", errorCode)
        args.putString("title", fragmentTitle)

        val errorFragment = ErrorFragment().apply {
            arguments = args
        }

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.webkit_page_container, errorFragment)
            commit()
        }
    }

    /**
     * Each source with a non-null code sends one event. The context field is "CXM" followed by the
     * mapped code, so 401 gives "CXM" plus UNAUTHORIZED's code. A missing message or description
     * falls back to the default text.
     */
    fun reportError(
        error: WebError?,
        deeplinkUri: Uri?,
        errorPageInterceptor: ErrorScreenInfo?
    ) {
        val defaultDescription = "Error getting error description"

        error?.code?.let { code ->
            val url = stripQueryParams(deeplinkUri)
            val context = "CXM${mapErrorCode(code)}"
            val description = error.message ?: defaultDescription
            trackError(url, context, description)
        }

        errorPageInterceptor?.code?.let { code ->
            val url = stripQueryParams(deeplinkUri)
            val context = "CXM${mapErrorCode(code.toInt())}"
            val description = errorPageInterceptor.description ?: defaultDescription
            trackError(url, context, description)
        }
    }

    /**
     * Sends a single event to "/cx/mobile/error" with three fields. A null url or description is
     * sent as a null value, not left out.
     */
    fun trackError(
        url: String?,
        context: String,
        description: String?
    ) {
        val data = mapOf(
            "url" to url,
            "context" to context,
            "description" to description
        )
        val builder = Melidata2.trackEvent("/cx/mobile/error")
        builder.withData(data)
        builder.send()
    }

    /**
     * The page container's link for the portal's page: `meli://webview2/` with the query
     * parameters of the link that opened the screen, then [pageParams] (url, native_search), which
     * replace a parameter of the same name.
     */
    fun buildPageUri(intent: Intent, pageParams: Map<String, String>): Uri {
        val builder = Uri.Builder().scheme("meli").authority("webview2").path("/")
        // Link parameters whose names appear in pageParams are skipped, so each name occurs once.
        // For example, a link with ?url=a&x=1 and pageParams url=b gives ?x=1&url=b. With no
        // intent data, only pageParams are added.
        intent.data?.let { link ->
            link.queryParameterNames.filterNot { pageParams.containsKey(it) }.forEach { name ->
                builder.appendQueryParameter(name, link.getQueryParameter(name))
            }
        }
        pageParams.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build()
    }
}
