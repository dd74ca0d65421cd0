/*
 * Serializable data holding one child FloxBrick, which update replaces whenever the incoming data
 * carries one.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public final class StickyBottomViewBrickData implements Serializable, Updatable {

    public static final String TYPE = "sticky_bottom_view";

    public static final StickyBottomViewCompanion Companion = new StickyBottomViewCompanion();

    private FloxBrick<?> brick;

    @Override
    public void update(Object another) {
        update((StickyBottomViewBrickData) another);
    }

    /**
     * A null argument, or one whose brick is null, leaves the current brick in place; otherwise
     * the incoming reference is taken over.
     */
    public void update(StickyBottomViewBrickData anotherData) {
        if ((anotherData != null ? anotherData.brick : null) != null) {
            brick = anotherData.brick;
        }
    }

    public final FloxBrick<?> getBrick() {
        return brick;
    }
}
