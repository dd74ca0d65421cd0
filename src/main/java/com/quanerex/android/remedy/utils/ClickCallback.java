/*
 * Marker type with no methods; PopUpClickListener casts its instance to ChallengeInputFormFragment
 * before dispatching.
 */
package com.quanerex.android.remedy.utils;

public interface ClickCallback {
}
