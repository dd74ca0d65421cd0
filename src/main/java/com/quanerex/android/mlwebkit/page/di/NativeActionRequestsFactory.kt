package com.quanerex.android.mlwebkit.page.di

import android.net.Uri
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.page.logging.QueryParamLogger
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2
import java.util.Locale

internal object NativeActionRequestsFactory : (DependencyResolver) -> List<NativeActionRequest> {
    override fun invoke(dependencyResolver: DependencyResolver): List<NativeActionRequest> {
        // Query parameters used by the webkit itself are not native actions
        fun String.isNotReservedQueryParameter(): Boolean {
            // The comparison is exact, but the names have already been lowercased, so "URL" is
            // excluded too.
            return this != "webkit-engine" && this != "wk2-android-version" && this != "url"
        }

        val injector = dependencyResolver as DependencyInjector
        val uri = injector.resolve(Uri::class.java) as Uri
        val logger = injector.resolve(Logger2::class.java) as Logger2

        // Names are lowercased with the root locale, while values keep their case. Names that
        // differ only by case become two pairs with the same action name. For example,
        // "?Foo=true&bar=x&url=y" gives foo→"true" and bar→"x".
        val queryParams = uri.queryParameterNames.map { paramName ->
            paramName.lowercase(Locale.ROOT) to uri.getQueryParameter(paramName)
        }.filter { it.first.isNotReservedQueryParameter() }

        // Logging sees the filtered list, including pairs whose value is null.
        QueryParamLogger().logQueryParams(logger, queryParams)

        // Null values are dropped here, which keeps the !! below from throwing.
        return queryParams.filter { it.second != null }.map {
            when (it.second) {
                // Boolean literals are passed on as booleans, anything else as text
                "true", "false" -> {
                    NativeActionRequest(
                        it.first,
                        ReadOnlyMap(mapOf(
                            it.first to (it.second == "true")
                        ))
                    )
                }
                else -> {
                    NativeActionRequest(
                        it.first,
                        ReadOnlyMap(mapOf(
                            it.first to it.second!!
                        ))
                    )
                }
            }
        }
    }
}
