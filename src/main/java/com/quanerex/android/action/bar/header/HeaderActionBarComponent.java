package com.quanerex.android.action.bar.header;

/**
 * The header action bar's component types.
 */
public final class HeaderActionBarComponent {

    /**
     * Told by HeaderOffsetListener each time the header's offset state changes.
     */
    public interface OnHeaderOffsetChangedListener {

        void f(State state);

/**
 * Offset states a header offset listener can report.
 */
public enum State {
    EXPANDED,
    COLLAPSED,
    IDLE
}
    }
}
