/*
 * Serializable payload wrapping one RunnableSerializable, which the constructor requires; equals
 * and hashCode delegate to that runnable, so two payloads match only when their runnables do.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class ProgrammaticEventData implements Serializable {

    private final RunnableSerializable runnable;

    public ProgrammaticEventData(RunnableSerializable runnable) {
        LandingUtils.checkParameterNotNull(runnable, "runnable");
        this.runnable = runnable;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof ProgrammaticEventData) && LandingUtils.equalsNullSafe(this.runnable, ((ProgrammaticEventData) obj).runnable));
    }

    public final RunnableSerializable getRunnable() {
        return this.runnable;
    }

    @Override
    public int hashCode() {
        // Relies on the constructor check; the value comes from RunnableSerializable's own
        // hashCode.
        return this.runnable.hashCode();
    }

    @Override
    public String toString() {
        return "ProgrammaticEventData(runnable=" + this.runnable + ')';
    }
}
