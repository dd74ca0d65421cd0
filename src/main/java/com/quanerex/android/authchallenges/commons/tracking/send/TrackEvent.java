package com.quanerex.android.authchallenges.commons.tracking.send;

/**
 * An auth-challenges tracking event; each TrackingProvider decides which kinds it sends.
 */
public interface TrackEvent {
}
