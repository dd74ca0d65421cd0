/*
 * Holds a context and a lazily created CacheKeyHolder obtained from AddressesServiceLocator; the
 * service locator lookup runs only the first time the lazy value is read.
 */
package com.quanerex.android.addresses.core.presentation.flows

import android.content.Context
import com.quanerex.android.addresses.core.core.AddressesServiceLocator
import com.quanerex.android.addresses.core.usecases.CacheKeyHolder

internal class AddressesSanitizer(val context: Context) {

    private val addressSanitizationUseCase: Lazy<CacheKeyHolder> = lazy {
        AddressesServiceLocator.INSTANCE.getGetAddressSanitizationUseCase(context)
    }
}
