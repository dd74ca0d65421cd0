package com.tortadex.android.stimulator.utils;

import android.content.Context;

import com.tortadex.android.bravotracker.BravoTracker;
import com.tortadex.android.bravotracker.TracksDefinition;
import com.tortadex.android.bravotracker.melidata.Melidata;
import com.tortadex.android.bravotracker.melidata.MelidataEvent;
import com.tortadex.android.bravotracker.melidata.MelidataEventData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

/**
 * Tracking of the stimulator's events.
 */
public final class TrackingHelper {

    private TrackingHelper() {
    }

    public static final class MelidataBuilder {
        public final String eventName;
        /**
         * Stays null until the first addParam, so an event tracked without params sends null data.
         */
        public ArrayList eventData = null;

        public MelidataBuilder(String str) {
            this.eventName = str;
        }

        /**
         * Params keep their insertion order and are not deduplicated, so a repeated name is sent
         * twice. Only the value is null-checked.
         */
        public final MelidataBuilder addParam(String str, Object obj) {
            LandingUtils.checkNotNullParameter(obj, "value");
            if (this.eventData == null) {
                this.eventData = new ArrayList();
            }
            ArrayList arrayList = this.eventData;
            if (arrayList != null) {
                arrayList.add(new MelidataEventData(str, obj));
            }
            return this;
        }

        /**
         * This call can run more than once and sends the same name and data each time.
         */
        public final void track(Context context) {
            LandingUtils.checkNotNullParameter(context, "context");
            BravoTracker.INSTANCE.trackDefinition(new TracksDefinition(null, new Melidata(null, new MelidataEvent(this.eventName, this.eventData)), null), context, null);
        }
    }
}
