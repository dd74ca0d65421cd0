/*
 * Supplies the UriValidator dependency by wrapping one resolved value in a ConfiguredUriValidator,
 * so callers that ask for UriValidator get this implementation.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.util.ConfiguredUriValidator
import com.quanerex.android.mlwebkit.page.util.UriValidator
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory10 : (DependencyResolver) -> UriValidator {
    override fun invoke(resolver: DependencyResolver): UriValidator =
        ConfiguredUriValidator(resolver.resolve())
}
