/*
 * Runs three checks and then one fused-provider request, returning a LocationResult2 that is
 * either LocationSuccess or LocationFailure with a LocationError. The checks run in a fixed order:
 * permission, then an enabled GPS or network provider, then Play Services. The first one that
 * fails decides the reason reported. The Play Services callback is bridged into the suspending
 * caller with suspendCancellableCoroutine, and one CancellationTokenSource ties the coroutine's
 * cancellation to the request.
 */
package com.tortadex.android.charlie_toolkit.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asks for the device's current location once. A failure comes back as LocationFailure with the
 * reason, never as an exception.
 */
object LocationAcquisitor {

    /**
     * Values are the Play Services priority codes.
     */
    enum class LocationPriority(val value: Int) {
        /**
         * HIGH_ACCURACY is the default of getLocation, and the code is passed unchanged to
         * getCurrentLocation.
         */
        HIGH_ACCURACY(100), BALANCED_POWER_ACCURACY(102), LOW_POWER(104), NO_POWER(105)
    }

    suspend fun getLocation(context: Context, priority: LocationPriority = LocationPriority.HIGH_ACCURACY): LocationResult2 {
        // Either fine or coarse permission is enough. PERMISSION_DENIED is returned only when both
        // are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return LocationFailure(LocationError.PERMISSION_DENIED)
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The same rule applies to providers: one enabled provider out of GPS and network lets the
        // request go ahead.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            return LocationFailure(LocationError.GPS_DISABLE)
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            return LocationFailure(LocationError.GOOGLE_PLAY_SERVICES_DISABLE)
        }
        // If the caller's coroutine is cancelled before a result arrives, invokeOnCancellation
        // cancels the Play Services request through this token.
        val cancellation = CancellationTokenSource()
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancellation.cancel() }
            LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(priority.value, cancellation.token)
                .addOnSuccessListener { location ->
                    continuation.resume(
                        when {
                            // getCurrentLocation can succeed with no location. That case is
                            // reported with the same reason as a failed task.
                            location == null -> LocationFailure(LocationError.LOCATION_RESULT_EXCEPTION)
                            // A location from a mock provider is turned into a failure rather than
                            // returned.
                            location.isFromMockProvider -> LocationFailure(LocationError.MOCK_LOCATION_ENABLE)
                            else -> LocationSuccess(location)
                        }
                    )
                }
                .addOnFailureListener { continuation.resume(LocationFailure(LocationError.LOCATION_RESULT_EXCEPTION)) }
        }
    }
}
