/*
 * Holds five listener lists for native actions: command handlers, startup sources, command-result
 * and command-failed logging listeners, and startup-failure error handlers. The no-argument
 * constructor gives five separate empty ArrayLists; the other takes lists supplied by the caller
 * and rejects null. Equality is value-based over all five lists, so two distinct instances holding
 * equal lists compare equal.
 */
package com.quanerex.android.mlwebkit.core.action;

import java.util.List;

import com.quanerex.android.mlwebkit.page.error.PageErrorActionHandler;
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandNotFoundListener;
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandResultListener;

import unnamed.CameraOptionsHelper;

/**
 * Data model holding the listener lists of a native action.
 */
public final class NativeActionListeners {

    /**
     * Fields are public and not final, so they may be replaced after construction; the null checks
     * apply only to the lists passed to the constructor.
     */
    public java.util.List<LogCommandNotFoundListener> commandFailedListeners;
    public java.util.List<NativeActionHandler> commandListeners;
    public java.util.List<LogCommandResultListener> commandResultListeners;
    public java.util.List<PageErrorActionHandler> startupFailedListeners;
    public java.util.List<NativeActionSource<?>> startupListeners;

    /** Five empty lists. */
    public NativeActionListeners() {
        // Each list is its own new ArrayList, so adding to one never affects another.
        this(new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList());
    }

    /**
     * Parameters run commandListeners, startupListeners, commandResultListeners,
     * commandFailedListeners, startupFailedListeners, which differs from the field declaration
     * order; the lists are stored as given, not copied.
     */
    public NativeActionListeners(java.util.List list, java.util.List list2, java.util.List list3, java.util.List list4, java.util.List list5) {
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(list, "commandListeners");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(list2, "startupListeners");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(list3, "commandResultListeners");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(list4, "commandFailedListeners");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(list5, "startupFailedListeners");
        this.commandListeners = list;
        this.startupListeners = list2;
        this.commandResultListeners = list3;
        this.commandFailedListeners = list4;
        this.startupFailedListeners = list5;
    }

    @Override
    public int hashCode() {
        // Starts from commandListeners' hash times 31, passes startupListeners,
        // commandResultListeners and commandFailedListeners in turn through the same helper with
        // factor 31, then adds startupFailedListeners' hash.
        return this.startupFailedListeners.hashCode() + androidx.camera.core.processing.i.d(this.commandFailedListeners, androidx.camera.core.processing.i.d(this.commandResultListeners, androidx.camera.core.processing.i.d(this.startupListeners, this.commandListeners.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        java.util.List list = this.commandListeners;
        java.util.List list2 = this.startupListeners;
        java.util.List list3 = this.commandResultListeners;
        java.util.List list4 = this.commandFailedListeners;
        java.util.List list5 = this.startupFailedListeners;
        StringBuilder sb = new StringBuilder();
        // Labels follow the constructor's order; the last three lists are appended through helper
        // calls that also take the separating labels.
        sb.append("NativeActionListeners(commandListeners=");
        sb.append(list);
        sb.append(", startupListeners=");
        sb.append(list2);
        sb.append(", commandResultListeners=");
        com.google.maps.android.clustering.c.r(sb, list3, ", commandFailedListeners=", list4, ", startupFailedListeners=");
        return CameraOptionsHelper.appendListAndString(sb, list5, ")");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeActionListeners)) {
            return false;
        }
        NativeActionListeners other2 = (NativeActionListeners) other;
        // Lists are compared in constructor order, and the first mismatch returns false.
        if (!com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.commandListeners, other2.commandListeners)) {
            return false;
        }
        List list = this.startupListeners;
        List list2 = other2.startupListeners;
        if (!com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(list, list2)) {
            return false;
        }
        List list3 = this.commandResultListeners;
        List list4 = other2.commandResultListeners;
        if (!com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(list3, list4)) {
            return false;
        }
        List list5 = this.commandFailedListeners;
        List list6 = other2.commandFailedListeners;
        if (!com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(list5, list6)) {
            return false;
        }
        List list7 = this.startupFailedListeners;
        List list8 = other2.startupFailedListeners;
        if (!com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(list7, list8)) {
            return false;
        }
        return true;
    }


}
