package com.quanerex.android.remedy.unified_onboarding.tracking;

/**
 * The unified onboarding's role of the merged com.facebook.common.disk.a (which stays out with its
 * data-store and card roles): the holder that a challenge's tracking data is built with. It keeps
 * no state; tracking only requires that it is there.
 */
public final class TrackingHistory {
}
