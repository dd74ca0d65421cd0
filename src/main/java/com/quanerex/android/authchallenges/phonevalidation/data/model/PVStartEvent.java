/*
 * Event with no fields; only its type distinguishes it.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

public final class PVStartEvent extends PVEvent {
}
