/*
 * Builds analytics events for VoIP call steps and hands them to the injected TrackSender. Each of
 * the three methods lowercases the caller's sub-path and appends it to a builder created from
 * "/meliphone/voip/". It then wraps that path and a params value in a MelidataTrack inside
 * TrackData and calls sendTrack once. The methods differ only in params: error carries result
 * "error" plus optional info, info carries only optional info, and success carries result
 * "success". No state is kept besides the sender, so the methods can be called in any order.
 */
package com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain;

import androidx.camera.core.processing.i;

import com.quanerex.android.cx.support.yoshi.common.meliphone.track.data.models.MelidataTrack;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.data.models.TrackData;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.model.MeliphoneTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import unnamed.CameraOptionsHelper;

public final class VoipTracker implements MeliphoneTracker {
    /**
     * The sender shared by all three methods; each track call ends with exactly one sendTrack on
     * it.
     */
    public final TrackSender dispatcher;

    public VoipTracker(TrackSender trackSender) {
        this.dispatcher = trackSender;
    }

    public final void trackError(String subPathToTrack, String info) {
        Map params;
        LandingUtils.checkParameterNotNull(subPathToTrack, "subPathToTrack");
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("/meliphone/voip/");
        // Locale.ROOT keeps the lowercasing independent of the device language, so a sub-path such
        // as "Call_Start" becomes "call_start" and the event path is the same on every locale.
        String lowerCase = subPathToTrack.toLowerCase(Locale.ROOT);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        builder.append(lowerCase);
        String path = builder.toString();
        // With info "timeout" the params carry result "error" and info "timeout"; with null info,
        // i.y is given only the result/error pair, so no info value is supplied.
        if (info != null) {
            params = MapsKt.mapOf(new Pair("result", "error"), new Pair("info", info));
        } else {
            params = i.y("result", "error");
        }
        MelidataTrack melidataTrack = new MelidataTrack(path, null, null, params);
        TrackData trackData = new TrackData(melidataTrack);
        this.dispatcher.sendTrack(trackData);
    }

    public final void trackInfo(String subPathToTrack, String info) {
        Map params;
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("/meliphone/voip/");
        String lowerCase = subPathToTrack.toLowerCase(Locale.ROOT);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        builder.append(lowerCase);
        String path = builder.toString();
        // Unlike the other two methods, a null info sends the event with null params rather than
        // with a result key.
        if (info != null) {
            params = i.y("info", info);
        } else {
            params = null;
        }
        MelidataTrack melidataTrack = new MelidataTrack(path, null, null, params);
        TrackData trackData = new TrackData(melidataTrack);
        this.dispatcher.sendTrack(trackData);
    }

    public final void trackSuccess(String subPathToTrack) {
        LandingUtils.checkParameterNotNull(subPathToTrack, "subPathToTrack");
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("/meliphone/voip/");
        String lowerCase = subPathToTrack.toLowerCase(Locale.ROOT);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        builder.append(lowerCase);
        // The success event has no info argument; only the result/success pair is handed to i.y.
        MelidataTrack melidataTrack = new MelidataTrack(builder.toString(), null, null, i.y("result", "success"));
        TrackData trackData = new TrackData(melidataTrack);
        this.dispatcher.sendTrack(trackData);
    }
}
