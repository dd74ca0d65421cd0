/*
 * Holds an on/off switch and a long interval for an activity watcher; with no assignment in this
 * class they default to false and 0.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@KeepName
@Model
public final class FaceTecActivityWatcherModel {

    private boolean enabled;

    private long interval;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final long getInterval() {
        return this.interval;
    }
}
