/*
 * Immutable value holding a POSIX time in milliseconds and an optional, nullable time since the
 * last NTP sync; equals and hashCode both use these two fields.
 */
package com.lyft.kronos;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class KronosTime {
  public final long posixTimeMs;
  public final Long timeSinceLastNtpSyncMs;

  public KronosTime(long posixTimeMs, Long timeSinceLastNtpSyncMs) {
    this.posixTimeMs = posixTimeMs;
    this.timeSinceLastNtpSyncMs = timeSinceLastNtpSyncMs;
  }

  @Override
  public String toString() {
    return "KronosTime(posixTimeMs=" + posixTimeMs
        + ", timeSinceLastNtpSyncMs=" + timeSinceLastNtpSyncMs + ')';
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof KronosTime)) return false;

    KronosTime that = (KronosTime) other;
    return this.posixTimeMs == that.posixTimeMs
        && LandingUtils.areEqual(this.timeSinceLastNtpSyncMs, that.timeSinceLastNtpSyncMs);
  }

  @Override
  public final int hashCode() {
    // Folds the 64-bit time into an int by XORing its upper and lower halves and multiplies that
    // by 31. It then adds the sync age's hash, or 0 when the sync age is null.
    return ((int) (posixTimeMs ^ (posixTimeMs >>> 32))) * 31
        + (timeSinceLastNtpSyncMs == null ? 0 : timeSinceLastNtpSyncMs.hashCode());
  }
}
