/*
 * Subscribes to the "auth_logout" event when configured, and on each event removes the RSA key
 * pair and then calls hasSecretKey on the secret-key service. Both services are built on the first
 * event and kept in nullable fields, so later events reuse the same instances.
 */
package com.quanerex.android.mobile_cryptography.core.configurator

import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.a
import com.facebook.imagepipeline.cache.k
import com.quanerex.android.commons.data.dispatcher.Dispatcher
import com.quanerex.android.commons.data.dispatcher.Subscriber
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.PublicKeyEncoder
import com.quanerex.android.mobile_cryptography.core.infrastructure.repository.KeyRepositoryNative
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.AliasProvider
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.RsaKeyService
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService

/**
 * Class that implements the [Configurable] interface for clear the crypto instances when the user logout.
 */
class CryptoConfigurator : Configurable, Subscriber {

    /**
     * Null until the first onEvent call, which creates and stores the service.
     */
    private var cryptoService: SecretKeyService? = null
    private var keyService: RsaKeyService? = null

    override fun threadMode() = ThreadMode.CALLER

    override fun engineClass(): Class<ThreadedDispatchEngine> = ThreadedDispatchEngine::class.java

    override fun getPriority(): Int = 7

    override fun onEvent(bundle: Bundle) {
        // The elvis-also pair builds the service only when the field is null and caches it for
        // later events.
        with(keyService ?: RsaKeyService(k(), KeyRepositoryNative(), AliasProvider(Any())).also { keyService = it }) {
            removeKeyPair()
        }
        with(cryptoService ?: SecretKeyService(PublicKeyEncoder(), a()).also { cryptoService = it }) {
            hasSecretKey()
        }
    }

    override fun configure(context: Context) {
        // This registration is what connects onEvent to the logout event.
        Dispatcher.register("auth_logout", this)
    }
}
