/*
 * Hosts a web support portal inside a webkit page fragment and bridges it to a native toolbar
 * search UI, device actions and keyboard events. onCreate resolves the start URL from the intent
 * or the country config, adds it to the page URI as query parameters, and attaches the fragment,
 * which then calls getPageConfig for its native actions and interceptors. Search has two variants
 * chosen per call by isAndesSearchEnabled: an Andes search box inside the toolbar, or a legacy
 * SearchView. showSearchBox, updateSearchState and onBackPressed open and close the search UI and
 * publish focus and blur events through nativeApi's event bus. Keyboard visibility changes are
 * forwarded to the page through the same bus.
 */
package com.quanerex.android.cx.support.yoshi.portal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.commit
import com.facebook.appevents.iap.k
import com.tortadex.driver.R
import com.quanerex.android.accountrecovery.ui.webview.WebViewPageInterceptor
import com.quanerex.android.andesui.searchbox.AndesSearchbox
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.commons.core.model.CountryConfig
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.cx.support.yoshi.meliphone.CheckPermissionsAction
import com.quanerex.android.cx.support.yoshi.meliphone.InstallDynamicFeatureAction
import com.quanerex.android.cx.support.yoshi.meliphone.NativeMeliphoneRegisterCallerId
import com.quanerex.android.cx.support.yoshi.meliphone.RequestPermissionsAction
import com.quanerex.android.cx.support.yoshi.meliphone.SaveContactAction
import com.quanerex.android.cx.support.yoshi.meliphone.SaveContextIdAction
import com.quanerex.android.cx.support.yoshi.meliphone.ShowErrorAction
import com.quanerex.android.cx.support.yoshi.meliphone.UninstallDfAction
import com.quanerex.android.cx.support.yoshi.meliphone.WifiEnabledAction
import com.quanerex.android.cx.support.yoshi.portal.interceptors.PassThroughInterceptor
import com.quanerex.android.cx.support.yoshi.portal.interceptors.ToolbarIconTintInterceptor
import com.quanerex.android.cx.support.yoshi.portal.nativeactions.ChatNativeAction
import com.quanerex.android.cx.support.yoshi.portal.nativeactions.ClearSearchViewAction
import com.quanerex.android.cx.support.yoshi.portal.nativeactions.CxPortalProvider
import com.quanerex.android.cx.support.yoshi.portal.nativeactions.NativeActionSet
import com.quanerex.android.cx.support.yoshi.portal.nativeactions.NativeSearchAction
import com.quanerex.android.cx.support.yoshi.portal.nativeactions.SearchBarOpenAction
import com.quanerex.android.cx.support.yoshi.portal.nativeactions.SearchVisibilityAction
import com.quanerex.android.cx.support.yoshi.util.AppUtils
import com.quanerex.android.cx.support.yoshi.util.LoggingConfig
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorCallback
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorHandlerConfig
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorInterceptor
import com.quanerex.android.cx.support.yoshi.util.errorshandler.PageInterceptorHost
import com.quanerex.android.cx.support.yoshi.util.share.ShareAction
import com.quanerex.android.cx.support.yoshi.util.share.SharedUrlStore
import com.quanerex.android.cx.support.yoshi.util.webkit.HeadersHelper
import com.quanerex.android.mlwebkit.core.error.WebError
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ErrorScreenInfo
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.ui.KeyboardGlobalLayoutListener
import com.quanerex.android.ui.KeyboardListener
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import java.lang.ref.WeakReference
import java.net.MalformedURLException

/**
 * Acts as its own page config provider, error callback, interceptor host and native action set, so
 * the fragment and the actions reach the activity through these interfaces rather than through
 * separate objects.
 */
class CxPortalActWK2 : BehaviourActivity(), PageConfigProvider, PortalHost, ErrorCallback, PageInterceptorHost, NativeActionSet, CxPortalProvider, KeyboardListener {

    @JvmField var toolbar: MeliToolbar? = null
    @JvmField var searchView: SearchView? = null
    @JvmField var andesSearchbox: AndesSearchbox? = null
    @JvmField var searchMenuItem: MenuItem? = null
    /**
     * Stays null until something assigns it; every use is null-safe, so search and keyboard events
     * are dropped until then.
     */
    @JvmField var nativeApi: PageNativeActionContext? = null
    /**
     * Set in onCreate to the resolved portal URL, and later passed to dispatchSearchQuery when the
     * search box opens.
     */
    @JvmField var currentUrl: String? = null
    @JvmField var searchHelper: PortalSearchHelper? = null
    @JvmField var currentSearchQuery: String? = null
    @JvmField var pageUri: Uri? = null

    @JvmField var defaultBrand = "mercadolibre"

    /**
     * Uses the same error path as onError, but with no WebError, passing the screen info as the
     * error page interceptor instead.
     */
    override fun registerPageInterceptors(errorScreenInfo: ErrorScreenInfo?) {
        AppUtils.showWebError(null, supportFragmentManager, WeakReference(this), intent?.data, "cxPortal", errorPageInterceptor = errorScreenInfo)
    }

    override fun onError(webkitError: WebError) {
        AppUtils.showWebError(webkitError, supportFragmentManager, WeakReference(this), intent?.data, "cxPortal")
    }

    /**
     * Each call builds a new config, so the VoIP and error flags are read again every time the
     * fragment asks for it.
     */
    override fun getPageConfig(): WebkitPageConfig {

            // The actions hold only a weak reference, so the page config does not keep a destroyed
            // activity alive.
            val weakContext = WeakReference<Context>(this)
            val isVoIP = AppUtils.isVoIPEnabled(weakContext)
            val errorInterceptor = ErrorInterceptor(this)
            val errorEnabled = AppUtils.isErrorEnabled(weakContext)

            // The first argument lists the native actions the page can invoke; the VoIP-related
            // actions all receive the same isVoIP flag read above.
            return WebkitPageConfig(
                listOf(
                    NativeSearchAction(this),
                    ChatNativeAction(),
                    ShareAction(),
                    SearchVisibilityAction(isAndesSearchEnabled()),
                    ClearSearchViewAction(isAndesSearchEnabled()),
                    SearchBarOpenAction(this),
                    RequestPermissionsAction(weakContext, isVoIP),
                    CheckPermissionsAction(weakContext, isVoIP),
                    InstallDynamicFeatureAction(weakContext, isVoIP),
                    WifiEnabledAction(weakContext, isVoIP),
                    NativeMeliphoneRegisterCallerId(weakContext, isVoIP),
                    UninstallDfAction(weakContext, isVoIP),
                    SaveContactAction(weakContext, isVoIP),
                    ShowErrorAction(isVoIP),
                    SaveContextIdAction(isVoIP)
                ),
                // resource, navigation, load started, load finished, before load, error, config
                // behaviour and bridge interceptors, no callback, the error handler
                WebkitPageInterceptors(
                    listOf(
                        PassThroughInterceptor(
                            HeadersHelper.getUserAgentHeader(this)
                        ),
                        ToolbarIconTintInterceptor(this)
                    ),
                    listOf<Any>(),
                    listOf<Any>(),
                    listOf<Any>(),
                    listOf(SharedUrlStore()),
                    listOf(errorInterceptor),
                    listOf<Any>(),
                    listOf(
                        WebViewPageInterceptor(2)
                    ),
                    null,
                    ErrorHandlerConfig(
                        this,
                        errorEnabled
                    )
                )
            )
        }

    /**
     * Closes whichever search variant is active and returns the toolbar to its default style. In
     * the Andes path the menu item is hidden, the box is cleared, hidden and its keyboard
     * dismissed. In the legacy path the query is emptied without submitting (the false argument),
     * and the view is collapsed back to its icon.
     */
    fun updateSearchState() {
        if (isAndesSearchEnabled()) {
            searchMenuItem?.isVisible = false
            andesSearchbox?.clear()
            andesSearchbox?.hideKeyboard()
            andesSearchbox?.visibility = View.GONE
            nativeApi?.run {
                eventBus?.publish("native_search_blur", null)
            }
            applyToolbarStyle(toolbar, false)
        } else {
            nativeApi?.run {
                eventBus?.publish("native_search_blur", null)
            }
            searchView?.clearFocus()
            currentFocus?.clearFocus()
            searchView?.run {
                setQuery("", false)
                isIconified = true
            }
            // The legacy path styles the toolbar held by nativeApi, not the toolbar field; if
            // nativeApi is null, applyToolbarStyle receives null and does nothing.
            applyToolbarStyle(nativeApi?.toolbar?.toolbar, false)
        }
    }

    /**
     * A null query or a missing helper is turned into an exception so that it ends in the same
     * catch as a failure inside showQueryOf; in every such case the search menu item is hidden.
     */
    fun dispatchSearchQuery(query: String?) {
        try {
            if (query == null || searchHelper == null) throw MalformedURLException()
            searchHelper?.showQueryOf(query)
        } catch (e: Throwable) {
            searchMenuItem?.isVisible = false
        }
    }

    /**
     * True only when both the remote flag (default false) and the intent value allow it. A missing
     * intent value counts as true; any other string counts as true only if it equals "true"
     * ignoring case, so "TRUE" enables and "yes" disables. Every call also records the flag with
     * trackFlag.
     */
    fun isAndesSearchEnabled(): Boolean {
        val isIntentSearchEnabled = (extractString(intent, "cx_search_andes_enabled") ?: true).toString().toBoolean()
        val isFlagSearchEnabled = FeatureFlags.isFlagEnabled("cx_search_andes_enabled", false)
        FeatureFlags.trackFlag("cx_search_andes_enabled", isFlagSearchEnabled)

        return isFlagSearchEnabled && isIntentSearchEnabled
    }

    /**
     * Same rule as isAndesSearchEnabled for the legacy search key, and it also copies the raw flag
     * value into LoggingConfig.searchEnabled.
     */
    fun isSearchEnabled(): Boolean {
        val isIntentSearchEnabled = (extractString(intent, "cx_search_enabled") ?: true).toString().toBoolean()
        val isFlagSearchEnabled = FeatureFlags.isFlagEnabled("cx_search_enabled", false)
        FeatureFlags.trackFlag("cx_search_enabled", isFlagSearchEnabled)
        LoggingConfig.searchEnabled = isFlagSearchEnabled

        return isFlagSearchEnabled && isIntentSearchEnabled
    }

    /**
     * Returns the non-blank value stored under [key] in the intent extras, falling back to the
     * query parameter of the intent data with the same name.
     */
    private fun extractString(intent: Intent, key: String): String? =
        intent.getStringExtra(key)?.takeIf { it.isNotBlank() }
            ?: intent.data?.getQueryParameter(key)?.takeIf { it.isNotBlank() }

    /**
     * Search is closed before leaving. If nativeApi or its context is null, no intent is built and
     * nothing is started.
     */
    fun openDeeplink(deeplink: String) {
        updateSearchState()
        val intentUri = Uri.parse(deeplink)
        val safeIntent = nativeApi?.context?.let { SafeIntent(it, intentUri) }
        safeIntent?.let { startActivity(it) }
    }

    /**
     * Shows the AndesSearchBox with the given input parameters.
     *
     * @param menuItem The [MenuItem] that represents the search button in the menu.
     * @param nativeApi The [PageNativeActionContext] used for publishing search-related native events.
     * @param inputParameter An optional [String] that will be used as the initial text in the search box.
     *                        Defaults to `null`.
     */
    fun showSearchBox(menuItem: MenuItem, nativeApi: PageNativeActionContext, inputParameter: String? = null) {
        // The menu item is hidden because the search box takes its place in the toolbar.
        menuItem.isVisible = false

        andesSearchbox = toolbar?.findViewById(R.id.andes_search_box)
        // Fetches the box from the toolbar on every call. If toolbar is null, the field becomes
        // null and the apply block below is skipped.
        dispatchSearchQuery(currentUrl)

        andesSearchbox?.apply {
            // Text changes and search submissions each get their own SearchBoxListener instance.
            setOnTextChangedListener(SearchBoxListener(this@CxPortalActWK2))
            setOnSearchListener(SearchBoxListener(this@CxPortalActWK2))
            visibility = View.VISIBLE
            showKeyboard()
        }

        // With a preset query, the text is filled in, the cursor is moved to its end and focus is
        // dropped. Without one, the soft keyboard is requested for the focused view, or for a new
        // unattached view if nothing has focus.
        if (!inputParameter.isNullOrBlank()) {
            andesSearchbox?.findViewById<EditText>(R.id.andes_searchbox_edittext)?.let { editText ->
                editText.setText(inputParameter)
                editText.setSelection(editText.length())
                editText.clearFocus()
            }
        } else {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(currentFocus ?: View(this), 0)
        }

        // Tells the page that native search has focus; updateSearchState later sends the matching
        // blur event.
        nativeApi.eventBus?.publish("native_search_focus", null)
    }

    /**
     * Applies the appropriate style to the toolbar and its navigation icon based on whether a search is active.
     *
     * @param toolbar The [MeliToolbar] instance to apply the style to. Can be `null` if no toolbar is present.
     * @param isSearchActive A [Boolean] indicating whether a search is currently active.
     *                        - If `true`, the search mode is applied:
     *                          - The toolbar's background is set to white.
     *                          - The navigation icon's color filter is set to black.
     *                        - If `false`, the default style is applied:
     *                          - The toolbar's background is set to the theme color.
     *                          - The navigation icon's color filter is removed.
     */
    fun applyToolbarStyle(toolbar: MeliToolbar?, isSearchActive: Boolean) {
        val navIcon = toolbar?.navigationIcon
        if (isSearchActive) {
            toolbar?.setBackgroundColor(android.graphics.Color.WHITE)
            // Tints the navigation icon to the black color resource, compositing with SRC_ATOP.
            navIcon?.colorFilter = k.g(ContextCompat.getColor(this, R.color.black), BlendModeCompat.SRC_ATOP)
        } else {
            // Clearing the filter puts the icon's own colors back.
            toolbar?.setBackgroundColor(AppUtils.getThemeColor())
            navIcon?.colorFilter = null
        }
    }

    /**
     * Picks a state in order, so the first match wins. An open Andes box with no current query
     * only closes the search and stays on the screen. An Andes session in any other state clears
     * the query, publishes blur and goes back. An expanded legacy SearchView only closes the
     * search. Everything else goes back normally.
     */
    override fun onBackPressed() {
        when {
            isAndesSearchEnabled() && andesSearchbox?.visibility == View.VISIBLE && currentSearchQuery.isNullOrEmpty() -> "AndesSearchNullParam"
            isAndesSearchEnabled() -> "AndesSearchValidParam"
            isSearchEnabled() && searchView?.isIconified == false -> "LegacySearchIsIconified"
            else -> "LegacySearch"
        }.let { searchState ->
            when (searchState) {
                "AndesSearchNullParam" -> {
                    applyToolbarStyle(toolbar, false)
                    updateSearchState()
                }
                "LegacySearchIsIconified" -> {
                    updateSearchState()
                }
                "AndesSearchValidParam" -> {
                    currentSearchQuery = null
                    nativeApi?.run {
                        eventBus?.publish("native_search_blur", null)
                    }
                    super.onBackPressed()
                }
                "LegacySearch" -> {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)

        (behaviourCollection.findBehaviour(CollaboratorsShieldBehaviour::class.java) as CollaboratorsShieldBehaviour?)?.supportOperators(true)

        // Runs the component only if the activity provides one.
        getComponent(SessionLessComponent::class.java)?.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webkit_page)

        // The helper is created before currentUrl is resolved, because that resolution runs inside
        // the helper's run scope.
        searchHelper = PortalSearchHelper(this, isAndesSearchEnabled())

        // Native search is advertised to the page if either variant is enabled.
        val isSearchEnabled = isSearchEnabled() || isAndesSearchEnabled()

        val extras: Intent = intent

        // Resolves the start URL in this order: intent data when it is an http or https URL; then
        // the "url" extra or query parameter; then the country's portal base URL. In the base URL
        // fallback, either brand name in the host is replaced by the third brand name when brand
        // equals that third name. If no URL is found, the result is an empty string. currentUrl
        // stays null only if the helper is null.
        currentUrl = searchHelper?.run {
            val uri = extras.data
            var url = extractString(extras, "url")
            val countryConfig: CountryConfig? = CountryConfigManager.getCurrentCountryConfig(this@CxPortalActWK2)
            if (URLUtil.isNetworkUrl(uri?.toString())) {
                uri.toString()
            } else {
                if (url == null) {
                    url = countryConfig?.portalBaseUrl
                    val mpUrl = url?.replace("(mercadolibre|mercadolivre)".toRegex(), "mercadopago")
                    if (brand == "mercadopago") url = mpUrl
                }
                // Parses the string and rebuilds it with Uri.Builder, then turns it back into a
                // string.
                url?.let { Uri.parse(it).buildUpon().build().toString() }.orEmpty()
            }
        }

        val queryParams: MutableMap<String, String> = mutableMapOf()

        // native_search is added only together with url, so a null currentUrl sends neither
        // parameter.
        currentUrl?.let { paramUrl ->
            queryParams["url"] = paramUrl
            if (isSearchEnabled) {
                queryParams["native_search"] = true.toString()
            }
        }

        val uri = AppUtils.buildPageUri(extras, queryParams)
        pageUri = uri

        // The fragment is built from the composed URI and added to the container. The fragment
        // later gets its configuration from getPageConfig through PageConfigProvider.
        val fragment = WebkitPageFragment.newInstance(uri)

        supportFragmentManager.commit {
            add(R.id.webkit_page_container, fragment)
        }

        val map = AppUtils.buildDeeplinkParams(intent, pageUri)
        AppUtils.logExtras(WeakReference(this), map)

        //Track for LayoutChange for keyboard
        if (AppUtils.isKeyboardEnabled(WeakReference(this)) == true) {
            // The listener watches layout changes of the container to detect the keyboard, and
            // reports back through onKeyboardShown and onKeyboardHidden.
            findViewById<View>(R.id.webkit_page_container)?.let { view ->
                view.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardGlobalLayoutListener(view, this))
            }
        }
    }

    override fun onDestroy() {
        // Drops the helper's back-reference to this activity before teardown.
        searchHelper?.portal = null

        super.onDestroy()
    }

    /**
     * Keyboard events carry an empty map as payload, while the search focus and blur events carry
     * null.
     */
    override fun onKeyboardHidden() {
        nativeApi?.run {
            eventBus?.publish("native_keyboard_disappear", emptyMap<String, String>())
        }
    }

    override fun onKeyboardShown() {
        nativeApi?.run {
            eventBus?.publish("native_keyboard_appear", emptyMap<String, String>())
        }
    }

    companion object {

        const val defaultFlag = 0
    }
}
