/*
 * Sets up the web view layer when configure runs. It takes the V1 configurator from the provider
 * and installs a DeeplinksValidatorV1 as WebViewConfigManager's provider. It then registers a
 * lifecycle handler built from this instance and starts page startup with fixed scheme, platform
 * and name values, the allowed domains from resources, and the native actions passed to the
 * constructor.
 */
package com.quanerex.android.webkit.configurator

import android.content.Context
import com.tortadex.driver.R
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.dynamic.utils.WebKitLifecycleEventHandler
import com.quanerex.android.mlwebkit.configurator.WebKitPageStartup
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManager
import com.quanerex.android.webkit.configurator.di.WebkitConfiguratorProvider
import com.quanerex.android.webkit.configurator.v1.DeeplinksValidatorV1
import com.quanerex.android.webkit.configurator.v1.MLWebKitConfiguratorV1

/**
 * JvmOverloads adds a no-argument constructor for Java callers, which uses an empty native action
 * list.
 */
internal class WebKitConfigurator @JvmOverloads constructor(private val nativeActions: List<PageNativeAction> = emptyList()) : Configurable {
    /**
     * Reading this before configure has run throws UninitializedPropertyAccessException.
     */
    lateinit var configuratorV1: MLWebKitConfiguratorV1

    override fun configure(context: Context) {
        val builder = WebkitConfiguratorProvider.getConfiguratorV1(context)
        WebViewConfigManager.provider = DeeplinksValidatorV1()
        configuratorV1 = builder

        Dispatcher2.registerLifecycle(WebKitLifecycleEventHandler(this))

        WebKitPageStartup.INSTANCE.startConfiguration(context) { with(it) {
            appScheme = "meli"
            platformId = "ML"
            appName = "MercadoLibre"
            externalSafeSchemes = listOf("mercadopago")
            allowedDomains = context.resources.getStringArray(R.array.webkit_configurator_allowed_domains).toList()
            nativeActionList = nativeActions
        } }
    }

    override fun getPriority(): Int = 5
}
