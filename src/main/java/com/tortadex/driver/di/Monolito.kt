package com.tortadex.driver.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import com.tortadex.android.echo_modules.FeatureModule

/**
 * The driver app's own module: it keeps the current vehicle and carrier of the session, which
 * my-account links carry (FixMyAccountNav), and clears them with the session.
 */
object Monolito : FeatureModule {

    private const val MODULE_NAME = "monolito"
    private const val VEHICLE_KEY = "vehicle_id"
    private const val CARRIER_KEY = "carrier_id"

    private fun sessionPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("${MODULE_NAME}_session", Context.MODE_PRIVATE)

    /** First is the vehicle, second the carrier; an id never saved reads as an empty string. */
    fun getCurrentVehicleAndCarrier(application: Application): Pair<String, String> {
        val preferences = sessionPreferences(application)
        return Pair(
            preferences.getString(VEHICLE_KEY, "").orEmpty(),
            preferences.getString(CARRIER_KEY, "").orEmpty()
        )
    }

    fun saveCurrentVehicleAndCarrier(vehicleId: String, carrierId: String, application: Application) {
        sessionPreferences(application).edit()
            .putString(VEHICLE_KEY, vehicleId)
            .putString(CARRIER_KEY, carrierId)
            .commit()
    }

    override fun clearSessionModuleData(application: Application) {
        sessionPreferences(application).edit().clear().commit()
    }

    override fun getModuleName() = MODULE_NAME

    /** The driver app's screens are activities: no fragment route is resolved here. */
    override fun getFragmentNavigationForUri(uri: Uri, bundle: Bundle): Pair<Int, Bundle>? = null
}
