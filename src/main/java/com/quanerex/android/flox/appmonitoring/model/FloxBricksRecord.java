/*
 * Monitoring record pairing a module name with a list of registered bricks, equal to another only
 * when both the module and the list are equal.
 */
package com.quanerex.android.flox.appmonitoring.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class FloxBricksRecord extends FloxRecord {
    public final String module;
    public final List bricks;

    public FloxBricksRecord(String module, List bricks) {
        super(bricks);
        LandingUtils.checkParameterNotNull(bricks, "data");
        this.module = module;
        this.bricks = bricks;
    }

    @Override
    public final boolean equals(Object thiz) {
        if (this == thiz) return true;
        if (!(thiz instanceof FloxBricksRecord)) return false;
        FloxBricksRecord that = (FloxBricksRecord) thiz;
        if (!LandingUtils.equalsNullSafe(module, that.module)) return false;
        if (!LandingUtils.equalsNullSafe(bricks, that.bricks)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null module, which the constructor accepts, makes this throw; otherwise it is the
        // bricks hash plus 31 times the module hash, e.g. module "a" (97) and an empty list (1)
        // give 3008.
        return this.bricks.hashCode() + (this.module.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "FloxBricksRecord(module=" + this.module + ", data=" + this.bricks + ')';
    }

    @Override
    public final List getData() {
        return bricks;
    }

    @Override
    public final String getModule() {
        return module;
    }
}
