/*
 * Analytics behaviour that moves screen tracking from onStart to the next onResume. onStart only
 * raises the started flag. onResume runs the superclass resume, then, if the flag is set, clears
 * it, logs a debug line and runs the superclass onStart once. Parcelling writes just a constant
 * marker, so the flag is not carried across.
 */
package com.quanerex.android.addresses.core.framework.flox.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.commons.AddressesBehaviourParcelCreator;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AddressesAnalyticsBehaviour extends AnalyticsBehaviour {
    public static final Parcelable.Creator<AddressesAnalyticsBehaviour> CREATOR = new AddressesBehaviourParcelCreator(7);
    /**
     * Set by onStart and consumed by the following onResume; false until onStart has run.
     */
    public boolean started;

    @Override // com.quanerex.android.analytics.AnalyticsBehaviour, com.quanerex.android.analytics.AnalyticsBehaviour
    public final void onResume() {
        super.onResume();
        // The start tracking requested in onStart is performed here.
        if (this.started) {
            // Cleared before tracking, so a later resume without a fresh onStart skips the
            // superclass onStart.
            this.started = false;
            String simpleName = AddressesAnalyticsBehaviour.class.getSimpleName();
            this.screenTracker.getScreenName();
            String.valueOf(this.screenTracker.getExtraParams());
            Logger2.debug(simpleName);
            super.onStart();
        }
    }

    @Override // com.quanerex.android.analytics.AnalyticsBehaviour, com.quanerex.android.analytics.AnalyticsBehaviour
    public final void onStart() {
        this.started = true;
    }

    @Override // android.os.Parcelable, com.quanerex.android.analytics.AnalyticsBehaviour
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeInt(1);
    }
}
