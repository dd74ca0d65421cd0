/*
 * Carries the cancel button's color, location and custom location as read-only data. No code in
 * the class assigns the three fields, so they stay null unless set from outside, and @KeepName
 * keeps their names unchanged in the built app.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class CancelButtonModel {

    private String color;
    private int[] customLocation;
    private String location;

    public final String getColor() {
        return this.color;
    }

    public final int[] getCustomLocation() {
        return this.customLocation;
    }

    public final String getLocation() {
        return this.location;
    }
}
