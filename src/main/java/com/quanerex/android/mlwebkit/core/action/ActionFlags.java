package com.quanerex.android.mlwebkit.core.action;

/**
 * Bit flags for action execution.
 * Two flags are equal when their bits overlap.
 */
public final class ActionFlags {

    public static final ActionFlags FLAG_TWO = new ActionFlags(2);

    public static final ActionFlags FLAG_ONE = new ActionFlags(1);

    public final int flags;
    //eg: 1, 2, 4, 8, 16 ...

    public ActionFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Equal when any bit is shared: 3 equals 1 and 2, 1 and 2 differ, and 0 equals nothing, not
     * even itself.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ActionFlags)) {
            return false;
        }
        boolean z = (((ActionFlags) other).flags & this.flags) != 0;
        return z;
    }

    @Override
    public int hashCode() {
        return this.flags;
    }
}
