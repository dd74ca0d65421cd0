/*
 * Routes a track builder to one of two configurations based on an integer type fixed at
 * construction. Type 0 sends it to the support webview configuration, and every other value sends
 * it to the hub configuration.
 */
package com.quanerex.android.cx.support.yoshi.util;

import androidx.annotation.NonNull;

import com.quanerex.android.hub.tracking.HubMelidataConfiguration;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;

import java.io.Serializable;

public final class TrackCustomizerDispatcher implements MelidataBehaviour.OnCustomizeTrack, Serializable {

    public final int type;
    public final Object target;

    public TrackCustomizerDispatcher(@NonNull final Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void customizeTrackBuilder(@NonNull final TrackBuilder builder) {
        // type selects which configuration customizes the builder
        switch (type) {
            case 0:
                SupportWebviewMelidataConfiguration.configureTrack((SupportWebviewMelidataConfiguration) target, builder);
                return;
            default:
                // Any non-zero type lands here, so target must then be a HubMelidataConfiguration
                // or the cast throws ClassCastException.
                HubMelidataConfiguration.applyConfiguration((HubMelidataConfiguration) target, builder);
                return;
        }
    }
}
