/*
 * Holds the generated view ids of one timeline point's dot, title, description and connector, so
 * constraints can be wired after all views exist.
 */
package com.tortadex.android.components.ui.component.timeline;

public final class PointIds {
    public final int pointId;
    public final int titleId;
    public final int descriptionId;
    public final int lineId;

    public PointIds(int pointId, int titleId, int descriptionId, int lineId) {
        this.pointId = pointId;
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.lineId = lineId;
    }
}
