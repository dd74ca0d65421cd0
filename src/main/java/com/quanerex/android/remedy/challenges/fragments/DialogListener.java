/*
 * Member-less interface that RrnDialogFragment keeps as the listener it calls on.
 */
package com.quanerex.android.remedy.challenges.fragments;

public interface DialogListener {
}
