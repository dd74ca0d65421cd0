package com.quanerex.android.liveness_detection.liveness.viewmodel

import android.app.Activity
import android.content.res.Resources
import android.view.View
import androidx.activity.t
import androidx.lifecycle.MutableLiveData

internal class FaceTecActivityViewModel {
    
    lateinit var state: MutableLiveData<Boolean>
    
    var timeoutMillis: Long = 0L
    
    lateinit var flowId: String
    
    lateinit var resources: Resources
    
    var isEnabled: Boolean = false
    
    var isWatching: Boolean = false
    
    // Polls the activity for the ideal zoom image and reports when it appears or disappears
    suspend fun startWatching(activity: Activity) {
        isWatching = true
        // Runs until isWatching is set to false from outside this method.
        while (isWatching) {
            val idealZoomImageId = resources.getIdentifier("idealZoomImage", "id", flowId)
            val view = activity.findViewById<View>(idealZoomImageId)
            // State is posted only on a change, when the view appears after being absent or
            // disappears after being present. Repeated polls with the same result post nothing.
            isEnabled = if (view == null) {
                if (isEnabled) {
                    state.l(false)
                }
                false
            } else {
                if (!isEnabled) {
                    state.l(true)
                }
                true
            }
            t.i(timeoutMillis)
        }
    }
}
