/*
 * Declares an empty interface; ActionHolder casts its implementation to
 * ChallengeInputFormFragment.
 */
package com.quanerex.android.remedy.holders;

public interface ActionListener {
}
