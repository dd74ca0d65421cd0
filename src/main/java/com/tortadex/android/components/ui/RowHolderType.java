/*
 * Immutable pair of a ListRowType subclass and its data KClass. Both are required, and equality
 * and hashCode cover both. Only typeClass has a getter.
 */
package com.tortadex.android.components.ui;

import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KClass;

@Model
public final class RowHolderType {
    private final KClass<?> dataType;
    private final Class<? extends ListRowType<?>> typeClass;

    /**
     * Both arguments are null-checked, so hashCode can read the two fields without a null case.
     */
    public RowHolderType(Class<? extends ListRowType<?>> typeClass, KClass<?> dataType) {
        LandingUtils.checkNotNullParameter(typeClass, "typeClass");
        LandingUtils.checkNotNullParameter(dataType, "dataType");
        this.typeClass = typeClass;
        this.dataType = dataType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowHolderType)) {
            return false;
        }
        RowHolderType rowHolderType = (RowHolderType) obj;
        return LandingUtils.areEqual(this.typeClass, rowHolderType.typeClass) && LandingUtils.areEqual(this.dataType, rowHolderType.dataType);
    }

    public final Class<? extends ListRowType<?>> getTypeClass() {
        return this.typeClass;
    }

    @Override
    public final int hashCode() {
        // Returns dataType's hash plus 31 times typeClass's hash, built from the same two fields
        // that equals compares.
        return this.dataType.hashCode() + (this.typeClass.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RowHolderType(typeClass=" + this.typeClass + ", dataType=" + this.dataType + ")";
    }
}
