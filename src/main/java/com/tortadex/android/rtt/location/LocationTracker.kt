package com.tortadex.android.rtt.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Abstract class for managing location updates.
 *
 * This class encapsulates the core functionality for location tracking, including checks for GPS availability
 * and required permissions. It also provides abstract methods for starting location updates and switching
 * between foreground and background modes.
 */
abstract class LocationTracker {

    /**
     * This is a set, so adding an observer twice does not notify it twice.
     */
    @JvmField
    val listeners = mutableSetOf<LocationObserver>()

    /**
     * The defaults are one update every 60 000 ms (one minute) or after 50 metres of movement.
     */
    @JvmField
    var intervalMillis: Long = 60_000L
    @JvmField
    var minDistance: Float = 50f
    @JvmField
    var active: Boolean = false
    @JvmField
    var priority: LocationPriority = LocationPriority.HIGH_ACCURACY

    fun addListener(observer: LocationObserver) {
        listeners.add(observer)
    }

    /**
     * Starts tracking location using the configured settings.
     *
     * This method performs precondition checks, ensuring GPS is enabled and location permissions are granted
     * before initiating location updates. If any of the preconditions fail, it notifies all listeners about
     * the corresponding error.
     */
    fun startTracking(application: Application) {
        // GPS is checked before permissions. If both fail, listeners receive only GPS_DISABLE.
        if (!gpsIsEnable(application)) {
            listeners.forEach {
                val gpsLocationError = LocationResultError(LocationError.GPS_DISABLE)
                it.onLocationUpdate(gpsLocationError)
            }
            // Updates are not started, and there is no retry; the caller must call startTracking
            // again.
            return
        }

        // Permissions are checked only after a location provider is enabled.
        if (!arePermissionGranted(application)) {
            listeners.forEach {
                val permissionError = LocationResultError(LocationError.PERMISSION_DENIED)
                it.onLocationUpdate(permissionError)
            }
            return
        }

        // This is reached only when both preconditions pass.
        startUpdates(application)
    }

    /**
     * Abstract method for starting location updates.
     *
     * Implementations should initiate location updates. This method does not check for preconditions; it is
     * assumed that `LocationTracker` has already verified them. To perform those checks, use [startTracking].
     */
    abstract fun startUpdates(application: Application)

    /**
     * Checks whether GPS (location services) is enabled.
     *
     * @param context The context used to retrieve the `LocationManager` system service.
     * @return `true` if either GPS or network-based location is available; `false` otherwise.
     */
    fun gpsIsEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider counts, so a network-only device is reported as enabled even with GPS
        // off.
        return gpsEnabled || networkEnabled
    }

    /**
     * Checks whether the required location permissions have been granted.
     *
     * For devices running Android 10 (API 29) and above, both foreground and background location permissions are required.
     * On lower API levels, only foreground location permission is needed.
     *
     * @param context The context used for permission checking.
     * @return `true` if the necessary permissions are granted; `false` otherwise.
     */
    @Suppress("MaxLineLength")
    fun arePermissionGranted(context: Context): Boolean {
        // From API 29, fine location alone is not enough: background permission must also be
        // granted, or tracking reports PERMISSION_DENIED.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Coarse-only location permission returns false, because only ACCESS_FINE_LOCATION is
            // checked.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Sets whether location tracking should operate in background mode.
     *
     * Implementations should adjust their behavior accordingly. For example, a tracker might only request
     * background location permissions when background mode is enabled.
     */
    abstract fun setBackgroundMode(background: Boolean)
}
