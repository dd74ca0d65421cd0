package com.quanerex.android.security_two_fa.faceauth.domine.data;

/**
 * Status of a face auth resource.
 */
public enum ResourceStatus {
    /**
     * Reordering these constants changes the ordinal each one reports.
     */
    SUCCESS,
    FAILURE,
    LOADING
}
