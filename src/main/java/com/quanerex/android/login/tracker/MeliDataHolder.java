/*
 * Holds the Melidata2 instance, read once when each holder is created.
 */
package com.quanerex.android.login.tracker;

import com.quanerex.android.melidata.Melidata2;

public final class MeliDataHolder {
    public final Melidata2 meliDataTracker = Melidata2.instance;
}
