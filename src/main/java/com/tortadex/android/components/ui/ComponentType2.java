/*
 * Immutable pair of a view class and its data KClass, with value equality over both.
 * ComponentLayoutManager uses viewType to pick or build the view for a uiType.
 */
package com.tortadex.android.components.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KClass;

public final class ComponentType2 {
    public final KClass dataType;
    public final Class viewType;

    /**
     * Only dataType is checked for null here, yet hashCode reads both fields.
     */
    public ComponentType2(Class viewType, KClass dataType) {
        LandingUtils.checkNotNullParameter(dataType, "dataType");
        this.viewType = viewType;
        this.dataType = dataType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentType2)) {
            return false;
        }
        ComponentType2 componentType2 = (ComponentType2) obj;
        return LandingUtils.areEqual(this.viewType, componentType2.viewType) && LandingUtils.areEqual(this.dataType, componentType2.dataType);
    }

    @Override
    public final int hashCode() {
        // Returns dataType's hash plus 31 times viewType's hash, built from the same two fields
        // that equals compares.
        return this.dataType.hashCode() + (this.viewType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ComponentType(viewType=" + this.viewType + ", dataType=" + this.dataType + ")";
    }
}
