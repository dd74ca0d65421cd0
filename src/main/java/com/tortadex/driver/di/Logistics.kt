/*
 * Exposes the logistics feature module as a process-wide singleton that builds its dependencies
 * once and hands them out. Each method that takes an Application creates the shared
 * DependenciesContainer on its first call. Later calls reuse that container and ignore the
 * Application passed. The container opens two private preference files and wraps each as a
 * storage. It then builds a configuration data source over the REST API and the persistent
 * storage, seeds the navigation handler from that source's cached navigation, and gives the
 * repository its fetch method.
 */
package com.tortadex.driver.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage
import com.tortadex.android.echo_modules.FeatureModule
import com.quanerex.android.restclient.RestClient
import com.tortadex.driver.api.ConfigApi
import com.tortadex.driver.datasource.configuration.ApplicationConfigurationDataSourceImpl
import com.tortadex.driver.manager.nav.LogisticsNavigationHandler
import com.tortadex.driver.manager.stimulator.LogisticsStimulatorHandler
import com.tortadex.driver.repository.ConfigAppRepository

object Logistics: FeatureModule {

    private const val MODULE_NAME = "logistics"
    const val BASE_URL = "https://api.quanerex.com/"

    /** The module sends no scope, so ConfigApi leaves the parameter out. */
    val scopeForRequest: String? = null

    /**
     * Clears only the session preference file; the persistent file, which the navigation handler
     * and configuration classes write to, is kept.
     */
    override fun clearSessionModuleData(application: Application) {
        if (dependenciesContainer == null) {
            dependenciesContainer = DependenciesContainer(application)
        }
        dependenciesContainer?.clearSessionDataData()
    }

    override fun getModuleName() = MODULE_NAME

    fun clearAllModuleData(application: Application) {
        if (dependenciesContainer == null) {
            dependenciesContainer = DependenciesContainer(application)
        }
        dependenciesContainer!!.clearApplicationData()
    }

    fun getAppConfigurationRepository(application: Application): ConfigAppRepository {
        if (dependenciesContainer == null) {
            dependenciesContainer = DependenciesContainer(application)
        }
        return dependenciesContainer!!.configAppRepository
    }

    fun getAppNavigation(application: Application): LogisticsNavigationHandler {
        if (dependenciesContainer == null) {
            dependenciesContainer = DependenciesContainer(application)
        }
        return dependenciesContainer!!.appNavigation
    }

    fun getStimulatorHandler(application: Application): LogisticsStimulatorHandler {
        if (dependenciesContainer == null) {
            dependenciesContainer = DependenciesContainer(application)
        }
        return dependenciesContainer!!.stimulatorHandler
    }

    /**
     * Stays null until the first Application-taking call, and nothing here resets it.
     */
    private var dependenciesContainer: DependenciesContainer? = null

    /**
     * Properties and the init block run in the order written, so the init block must stay below
     * logisticsStorage and applicationConfigurationDataSource; placed above them it would read
     * them before they are set.
     */
    class DependenciesContainer(application: Application) {

        /** Managed preferences */
        private val logisticsPreference: SharedPreferences =
            application.getSharedPreferences(
                getModuleName(),
                Context.MODE_PRIVATE
            )
        /**
         * Kept as a separate file so that session data can be cleared without touching the
         * persistent file.
         */
        private val logisticsSessionPreference: SharedPreferences =
            application.getSharedPreferences(
                "${getModuleName()}_session",
                Context.MODE_PRIVATE
            )

        /** Data Sources  */
        private val configApi: ConfigApi =
            RestClient.newBuilder(BASE_URL).create(ConfigApi::class.java)

        /**
         * Assigned in the init block because they depend on the storage and data source declared
         * further down.
         */
        val appNavigation: LogisticsNavigationHandler
        val stimulatorHandler: LogisticsStimulatorHandler

        /** Repositories */
        val configAppRepository: ConfigAppRepository

        /** Local datasource (Storage) */
        private val logisticsStorage = SharedPreferencesStorage(logisticsPreference)
        private val logisticsSessionStorage = SharedPreferencesStorage(logisticsSessionPreference)

        /** Remote datasource (REST) */
        private val applicationConfigurationDataSource =
            ApplicationConfigurationDataSourceImpl(
                configApi,
                logisticsStorage,
                scopeForRequest
            )

        fun clearApplicationData() {
            logisticsStorage.clear()
        }

        fun clearSessionDataData() {
            logisticsSessionStorage.clear()
        }

        init {
            // If no config is cached, the handler starts without a configuration until initNav is
            // called on it.
            appNavigation = LogisticsNavigationHandler(
                logisticsStorage,
                applicationConfigurationDataSource.getCachedConfig()?.navigation
            )
            stimulatorHandler = LogisticsStimulatorHandler()
            // Gets a function reference, so the repository starts configuration loading itself
            // rather than receiving an already loaded value.
            configAppRepository =
                ConfigAppRepository(logisticsStorage, applicationConfigurationDataSource::getAppConfiguration)
        }
    }

    override fun getFragmentNavigationForUri(uri: Uri, bundle: Bundle): Pair<Int, Bundle>? {
        return null
    }
}
