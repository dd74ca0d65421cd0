/*
 * Mutable builder for BlockerModel. type and link are fixed at construction. The three flags and
 * priority are set through public fields, and extras is set through withExtras. build snapshots
 * the current values into a new model, so later builder changes do not reach models already built.
 */
package com.quanerex.android.user_blocker.models;

import android.os.Bundle;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class BlockerBuilder {
    public boolean hasBackButton;
    public boolean hasCloseButton;
    public boolean isDismissible;
    public String link;
    public int priority;
    public Bundle extras;
    /**
     * type is final, but link is public and reassignable after construction.
     */
    public final String type;

    public BlockerBuilder(String type, String link) {
        LandingUtils.checkParameterNotNull(type, "type");
        LandingUtils.checkParameterNotNull(link, "link");
        this.type = type;
        this.link = link;
    }

    public final BlockerModel build() {
        return new BlockerModel(this.type, this.link, this.hasCloseButton, this.hasBackButton, this.isDismissible, this.priority, this.extras);
    }

    /**
     * Compares only type and link and ignores the flags, priority and extras. Two builders
     * differing only in priority are therefore equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockerBuilder)) {
            return false;
        }
        BlockerBuilder blockerBuilder = (BlockerBuilder) obj;
        if (!LandingUtils.equalsNullSafe(this.type, blockerBuilder.type)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.link, blockerBuilder.link);
    }

    @Override
    public final int hashCode() {
        // Equals link's hash plus 31 times type's hash, consistent with equals. It dereferences
        // both fields, so link must not have been reassigned to null.
        return this.link.hashCode() + (this.type.hashCode() * 31);
    }

    /**
     * Stores the bundle only when it has at least one key. A null or empty bundle leaves any
     * earlier extras in place rather than clearing them. For example, calling withExtras with an
     * empty bundle on a builder that already holds extras keeps the old bundle.
     */
    public final BlockerBuilder withExtras(Bundle extras) {
        int i;
        if (extras == null || extras.keySet() == null) {
            i = 0;
        } else {
            i = extras.keySet().size();
        }
        if (i > 0) {
            this.extras = extras;
        }
        return this;
    }

    @Override
    public String toString() {
        return i.i("Builder(type=", this.type, ", link=", this.link, ")");
    }
}
