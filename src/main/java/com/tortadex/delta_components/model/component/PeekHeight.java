/*
 * A model enum of eight peek heights, each holding an int that getNumber returns.
 */
package com.tortadex.delta_components.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum PeekHeight {
    NONE(0),
    SMALL(50),
    MEDIUM(100),
    LARGE(200),
    XLARGE(300),
    XXLARGE(400),
    XXXLARGE(500),
    XXXXLARGE(600);

    /**
     * The values run 0, 50, 100 and then rise by 100 up to 600 for XXXXLARGE.
     */
    private final int number;

    PeekHeight(int i) {
        this.number = i;
    }

    public final int getNumber() {
        return this.number;
    }
}
