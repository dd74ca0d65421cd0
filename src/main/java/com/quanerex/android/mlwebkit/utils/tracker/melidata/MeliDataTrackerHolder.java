package com.quanerex.android.mlwebkit.utils.tracker.melidata;

import com.quanerex.android.melidata.Melidata2;

/**
 * Holder that holds the MeliData tracker.
 */
public final class MeliDataTrackerHolder {

    /** The MeliData tracker. */
    public final Melidata2 tracker;

    /**
     * Instantiates a new Meli data tracker holder.
     * @param meliDataTracker the MeliData tracker.
     */
    public MeliDataTrackerHolder(final Melidata2 meliDataTracker) {
        this.tracker = meliDataTracker;
    }
}
