/*
 * Hands callers the shared Melidata2 instance through a field captured once per holder.
 */
package com.quanerex.android.hub.tracking;

import com.quanerex.android.melidata.Melidata2;

public final class HubTrackerHolder {

    public final Melidata2 melidata = Melidata2.instance;

}
