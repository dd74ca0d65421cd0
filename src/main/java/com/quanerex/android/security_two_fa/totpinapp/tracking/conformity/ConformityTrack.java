/*
 * Subclass of TrackSender that declares no members of its own.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.conformity;

public final class ConformityTrack extends com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender {
}
