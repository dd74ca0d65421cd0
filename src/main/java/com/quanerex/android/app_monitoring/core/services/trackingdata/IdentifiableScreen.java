/*
 * Immutable value pairing a screen name with its module, compared and hashed on both fields so
 * that equal pairs collapse to one entry in sets and map keys.
 */
package com.quanerex.android.app_monitoring.core.services.trackingdata;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class IdentifiableScreen {
    public final String module;
    public final String name;

    /**
     * Takes name before module, the reverse of the field order, and passes both to
     * checkNotNullParameter so hashCode can dereference them.
     */
    public IdentifiableScreen(String name, String module) {
        LandingUtils.checkNotNullParameter(name, "name");
        LandingUtils.checkNotNullParameter(module, "module");
        this.name = name;
        this.module = module;
    }

    @Override
    public String toString() {
        return i.i("IdentifiableScreen(name=", this.name, ", module=", this.module, ")");
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true before any type or field check.
        if (this != other) {
            if (!(other instanceof IdentifiableScreen)) {
                return false;
            }
            IdentifiableScreen screen = (IdentifiableScreen) other;
            if (!LandingUtils.areEqual(this.name, screen.name) || !LandingUtils.areEqual(this.module, screen.module)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For name "a" and module "b" this gives 97 * 31 + 98 = 3105, while swapping the two
        // values gives 98 * 31 + 97 = 3135.
        return (this.name.hashCode() * 31) + this.module.hashCode();
    }
}
