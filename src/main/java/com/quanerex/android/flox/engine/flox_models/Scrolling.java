/*
 * Serializable scroll flags for overscroll and visibility; both are false by default, and the
 * class has no setters.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class Scrolling implements Serializable {

    private static final long serialVersionUID = 1981837292103799918L;

    private boolean overscroll;
    private boolean visible;

    public Scrolling() {
    }

    public boolean hasOverscroll() {
        return overscroll;
    }

    public boolean isVisible() {
        return visible;
    }
}
