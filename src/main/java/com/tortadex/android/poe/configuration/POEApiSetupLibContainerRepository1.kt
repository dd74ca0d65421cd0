/*
 * When invoked, returns the data source's scope, or an empty string when scope is null.
 */
package com.tortadex.android.poe.configuration

import com.tortadex.android.poe.model.ApiDataSource

internal class POEApiSetupLibContainerRepository1(private val dataSource: ApiDataSource) :
    () -> String {
    override fun invoke(): String {
        return dataSource.scope ?: ""
    }
}
