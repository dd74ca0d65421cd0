package com.tortadex.android.maps;

/**
 * Positions relative to the parent layout.
 */
public enum RelativePosition {
    /**
     * Its value is synonymous with {@link RelativeLayout#CENTER_IN_PARENT}.
     */
    CENTER_IN_PARENT,

    /**
     * Its value is synonymous with {@link RelativeLayout#CENTER_VERTICAL}.
     */
    CENTER_VERTICAL,

    /**
     * Its value is synonymous with {@link RelativeLayout#CENTER_HORIZONTAL}.
     */
    CENTER_HORIZONTAL;

    /**
     * Matches the {@link RelativeLayout} rule.
     *
     * @return The related rule.
     */
    public int getRelativePosition() {
        // Returns RelativeLayout rule ids: 13 for CENTER_IN_PARENT, 14 for CENTER_HORIZONTAL and
        // 15 for CENTER_VERTICAL. CENTER_VERTICAL shares the default branch, so any unmatched
        // constant also gets 15.
        switch (this) {
            case CENTER_IN_PARENT:
                return 0x0000000d;
            case CENTER_HORIZONTAL:
                return 0x0000000e;
            case CENTER_VERTICAL:
            default:
                return 0x0000000f;
        }
    }
}
