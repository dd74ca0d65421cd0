/*
 * Declares a member-less interface; VoipTracker implements it without gaining any methods.
 */
package com.quanerex.android.cx.support.yoshi.meliphone.tracker.model;

public interface MeliphoneTracker {
}
