package com.quanerex.android.liveness_detection.liveness.viewmodel

import android.app.Activity
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Watches the face-scan SDK's screen (the built copy of the liveness view model; the Java
 * LivenessViewModel is its twin, with the same settings, and stays out).
 */
class FaceTecActivityViewModel(val resources: Resources, val flowId: String, val timeoutMillis: Long) : ViewModel() {

    val state: MutableLiveData<Boolean> = MutableLiveData()

    var isEnabled: Boolean = true

    var isWatching: Boolean = false

    private var watchJob: Job? = null

    /** While isWatching is true, repeated calls return at once and start no second coroutine. */
    fun startWatching(activity: Activity) {
        if (isWatching) return
        isWatching = true
        watchJob = viewModelScope.launch(Dispatchers.Main) { watch(activity) }
    }

    /** Stops the watching: the flag is cleared, then the watching coroutine is cancelled. */
    fun stopWatching() {
        isWatching = false
        watchJob?.cancel()
        watchJob = null
    }

    // Polls the activity for the ideal zoom image and reports when it appears or disappears
    private suspend fun watch(activity: Activity) {
        isWatching = true
        // Runs until isWatching is set to false from outside this method.
        while (isWatching) {
            val idealZoomImageId = resources.getIdentifier("idealZoomImage", "id", flowId)
            val view = activity.findViewById<View>(idealZoomImageId)
            // State is posted only on a change, when the view appears after being absent or
            // disappears after being present. Repeated polls with the same result post nothing.
            isEnabled = if (view == null) {
                if (isEnabled) {
                    state.postValue(false)
                }
                false
            } else {
                if (!isEnabled) {
                    state.postValue(true)
                }
                true
            }
            delay(timeoutMillis)
        }
    }
}
