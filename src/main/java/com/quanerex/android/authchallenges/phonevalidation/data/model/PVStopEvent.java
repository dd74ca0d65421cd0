/*
 * Event with no fields, told apart from other events only by type.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

public final class PVStopEvent extends PVEvent {
}
