/*
 * Monitoring record pairing a required module name with a required list of performed events;
 * equality, hashing and toString all use both fields.
 */
package com.quanerex.android.flox.appmonitoring.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class FloxEventsRecord extends FloxRecord {
    public final String module;
    public final List events;

    public FloxEventsRecord(String module, List events) {
        // The list reaches FloxRecord before the null checks below, which then throw for a null
        // module or list.
        super(events);
        LandingUtils.checkParameterNotNull(module, "module");
        LandingUtils.checkParameterNotNull(events, "data");
        this.module = module;
        this.events = events;
    }

    @Override
    public final boolean equals(Object thiz) {
        if (this == thiz) return true;
        if (!(thiz instanceof FloxEventsRecord)) return false;
        FloxEventsRecord that = (FloxEventsRecord) thiz;
        if (!LandingUtils.equalsNullSafe(module, that.module)) return false;
        if (!LandingUtils.equalsNullSafe(events, that.events)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Events hash plus 31 times module hash: module "a" (hash 97) with an empty list (hash 1)
        // gives 3007 + 1 = 3008.
        return this.events.hashCode() + (this.module.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "FloxEventsRecord(module=" + this.module + ", data=" + this.events + ')';
    }

    @Override
    public final List getData() {
        return events;
    }

    @Override
    public final String getModule() {
        return module;
    }
}
