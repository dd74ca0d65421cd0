/*
 * Hands out Melidata2.instance, read again on every call; the resolver argument is ignored, so no
 * injector cast happens here.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object Melidata2InstanceProvider: Function1<DependencyResolver, Melidata2> {

    override fun invoke(dependencyResolver: DependencyResolver): Melidata2 = Melidata2.instance
}
