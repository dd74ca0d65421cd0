/*
 * Empty type that the debug behaviour is cast to for level selection.
 */
package com.quanerex.android.remedy.challenges.fragments;

public interface LevelSelectionListener {
}
