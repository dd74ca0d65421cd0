package com.quanerex.android.remedy.challenges.fragments;

import com.quanerex.android.remedy.adapters.OptionListener;

/**
 * Stores a fragment and a mode chosen at construction for OptionListener use.
 */
public final class ItemListener implements OptionListener {
    public final int mode;
    public final BaseChallengeFragment fragment;

    public ItemListener(BaseChallengeFragment baseChallengeFragment, int i) {
        this.mode = i;
        this.fragment = baseChallengeFragment;
    }
}
