package com.quanerex.android.cx.support.yoshi.common.meliphone.track.data.models

import java.io.Serializable

/** One track of the support screens, as the tracker hands it to the sender. */
data class TrackData(val melidata: MelidataTrack?) : Serializable
