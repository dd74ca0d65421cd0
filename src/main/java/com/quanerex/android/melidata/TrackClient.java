/*
 * Marker type for the track sender that declares no methods, so Melidata2 casts it to
 * HttpTrackSender to call initService.
 */
package com.quanerex.android.melidata;

public interface TrackClient {

}
