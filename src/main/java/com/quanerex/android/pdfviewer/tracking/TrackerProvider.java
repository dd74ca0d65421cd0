/*
 * Names the two tracking back ends; buildTrackPath branches on their declaration order.
 */
package com.quanerex.android.pdfviewer.tracking;

public enum TrackerProvider {
    ANALYTICS,
    MELIDATA
}
