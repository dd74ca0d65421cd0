/*
 * Shared negative-button handler for the level dialog; its click handler only reads the default
 * level into a local and acts on nothing else.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    public CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int level = LevelSelectDialogFragment.DEFAULT_LEVEL;
    }
}
