package com.tortadex.driver.datasource.configuration

import com.tortadex.driver.mvvm.model.update.ApplicationConfiguration

/**
 * Fetches the app configuration for a site; a null site asks for every enabled site.
 */
interface ApplicationConfigurationDataSource {
    suspend fun getAppConfiguration(siteId: String?): ApplicationConfiguration
}
