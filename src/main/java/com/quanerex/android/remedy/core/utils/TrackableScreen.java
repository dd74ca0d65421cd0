/*
 * Gives ScreenTracker a screen name placed under RemedyTracker's current flowName. The name is
 * baseName, with "_" and the extras' "id" added when that entry exists. It asks to be tracked only
 * when baseName is non-null, and it reports no extra params.
 */
package com.quanerex.android.remedy.core.utils;

import androidx.camera.core.processing.i;

import com.quanerex.android.analytics.ScreenTracker;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;

import java.util.Map;

public final class TrackableScreen implements ScreenTracker {
    public final String baseName;
    public final Map extras;

    public TrackableScreen(String baseName, Map extras) {
        this.baseName = baseName;
        this.extras = extras;
    }

    @Override
    public final Map getExtraParams() {
        // Returns null rather than the extras map; the extras serve only to supply the id.
        return null;
    }

    @Override
    public final String getScreenName() {
        Map map = this.extras;
        // Needs both a non-null map and a non-null "id" value; otherwise the plain baseName is
        // used.
        if (map != null && map.get("id") != null) {
            // Example: baseName "doc" with id 2 gives "doc_2".
            String screenId = this.baseName + "_" + this.extras.get("id");
            return i.n(unnamed.CameraOptionsHelper.createStringBuilder("/"), RemedyTracker.INSTANCE.flowName, "/", screenId, "/");
        }
        return unnamed.CameraOptionsHelper.appendObjectAndString(unnamed.CameraOptionsHelper.createStringBuilder("/").append(RemedyTracker.INSTANCE.flowName).append("/"), this.baseName, "/");
    }

    @Override
    public final boolean shouldTrack() {
        return this.baseName != null;
    }
}
