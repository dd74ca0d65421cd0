package com.tortadex.android.poe.configuration

import com.tortadex.android.poe.model.ApiDataSource

/**
 * One upload's API setup: its data source and the service container built from it on first use.
 */
class POEApiSetup(private val dataSource: ApiDataSource) {
    private var container: ServiceContainer? = null

    fun getOrCreateContainer(): ServiceContainer =
        container ?: ServiceContainer(dataSource).also { container = it }
}
