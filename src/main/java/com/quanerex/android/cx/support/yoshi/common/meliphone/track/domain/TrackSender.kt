package com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain

import com.quanerex.android.cx.support.yoshi.common.meliphone.track.data.models.TrackData
import com.quanerex.android.cx.support.yoshi.util.AppUtils
import com.quanerex.android.melidata.Melidata2

/**
 * Sends the support screens' tracks as melidata views of the "meliphone_voip" application
 * context: the track's path, its referral and its params with the saved call context id.
 */
class TrackSender {

    fun sendTrack(trackData: TrackData) {
        val melidata = trackData.melidata ?: return
        val trackView = Melidata2.trackView(melidata.path)
        melidata.referral?.let { trackView.withFragmentData(it) }
        addContextId(melidata.params)?.let { trackView.withData(it) }
        trackView.withApplicationContext("meliphone_voip")
        trackView.send()
    }

    /** The params with the call's context id, as SaveContextIdAction saved it; null without params. */
    fun addContextId(params: Map<String, Any>?): Map<String, Any>? =
        params?.plus("context_id" to AppUtils.getContextId())
}
