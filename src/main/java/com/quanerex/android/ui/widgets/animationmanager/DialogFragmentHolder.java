package com.quanerex.android.ui.widgets.animationmanager;

import androidx.fragment.app.DialogFragment;

/**
 * Holds a DialogFragment to show together with its position.
 */
public final class DialogFragmentHolder {
    /**
     * Both fields are set once in the constructor, so a holder never points to a different
     * fragment or position afterwards.
     */
    public final DialogFragment fragment;
    public final int position;

    /**
     * Main constructor.
     * @param fragment     The DialogFragment to show.
     * @param position     View layout position.
     */
    public DialogFragmentHolder(final DialogFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
