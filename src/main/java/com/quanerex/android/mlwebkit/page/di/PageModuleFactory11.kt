/*
 * Creates a UriValidatorWrapper around a single resolved dependency, whose type is inferred from
 * the wrapper's constructor parameter; every call produces a new wrapper.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.util.UriValidatorWrapper
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory11 : (DependencyResolver) -> UriValidatorWrapper {
    override fun invoke(resolver: DependencyResolver): UriValidatorWrapper =
        UriValidatorWrapper(resolver.resolve())
}
