package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation

import android.Manifest
import androidx.fragment.app.FragmentActivity as z
import com.quanerex.android.mlwebkit.pagenativeactions.api.ModalNativeApi
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.permission.PermissionsBehaviour
import com.quanerex.android.permission.dataprivacy.GeolocationPermissionPresenter

internal object PermissionsHelper {

    /**
     * Returns true when either the fine or the coarse location permission is granted, so coarse
     * alone is enough.
     */
    fun hasLocationPermission(
        permissionsBehaviour: PermissionsBehaviour
    ): Boolean {
        val hasFineLocation = permissionsBehaviour.doGetPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarseLocation = permissionsBehaviour.doGetPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        return hasFineLocation || hasCoarseLocation
    }

    /**
     * Asks for the location permission through [GeolocationPermissionPresenter] and waits
     * for the answer on a [SingleChannel].
     * Returns `false` when the page has no view or no answer was delivered.
     */
    suspend fun requestPermissions(
        webViewApi: ModalNativeApi,
        permissionsBehaviour: PermissionsBehaviour,
        fragmentManager: z
    ): Boolean {
        val channel = SingleChannel()
        val pageView = webViewApi.view

        if (pageView != null) {
            // Each callback delivers one Boolean to the channel: a grant re-reads the actual
            // grant state, a denial and an error report false.
            val presenter = GeolocationPermissionPresenter(
                fragmentManager,
                pageView,
                { channel.cancel(hasLocationPermission(permissionsBehaviour)) },
                { channel.cancel(false) },
                { channel.cancel(false) },
            )
            presenter.successSnackbarEnabled = false
            presenter.loadingIndicator.showLoading()
            Thread { presenter.requestLocationPermission() }.start()
        } else {
            // No presenter can be built without a page view, so false is delivered at once as the
            // answer.
            channel.cancel(false)
        }

        // A null answer falls back to false, so this never returns null.
        return (channel.receive() as Boolean?) ?: false
    }
}
