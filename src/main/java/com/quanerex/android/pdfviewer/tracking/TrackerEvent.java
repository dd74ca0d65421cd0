/*
 * Lists four user-facing events: back, share, retry and showing an error.
 */
package com.quanerex.android.pdfviewer.tracking;

public enum TrackerEvent {
    BACK,
    SHARE,
    RETRY,
    SHOW_ERROR
}
