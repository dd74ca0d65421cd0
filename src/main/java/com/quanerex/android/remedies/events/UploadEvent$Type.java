package com.quanerex.android.remedies.events;

/**
 * Outcome of an upload, which is either SUCCESS or FAIL.
 */
public enum UploadEvent$Type {
    SUCCESS,
    FAIL
}
