/*
 * An empty final class whose only shown use is as an enum's Companion.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public final class TypeOfCodeTrackCompanion {
}
