package com.quanerex.android.mlwebkit.core.action;

/**
 * Bit flags for action execution.
 * Two flags are equal when their bits overlap.
 */
public final class ActionFlags {

    public static final ActionFlags FLAG_TWO = new ActionFlags(2);

    public static final ActionFlags FLAG_ONE = new ActionFlags(1);

    /** Page-setup actions (the bar's colour): run from the page's startup parameters, as FLAG_ONE. */
    public static final ActionFlags UI = new ActionFlags(1);

    /** System services that the page calls (the clipboard), as FLAG_TWO. */
    public static final ActionFlags SYSTEM = new ActionFlags(2);

    /** User actions: run at startup (opening the keyboard) or when the page calls them (downloads). */
    public static final ActionFlags USER_ACTION = new ActionFlags(3);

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
