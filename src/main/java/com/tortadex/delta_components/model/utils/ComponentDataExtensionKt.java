/*
 * Reads UI type strings from annotations on a component data object's runtime class: getUiType
 * uses ComponentType and getRowUiType uses RowType, each returning null when the annotation is
 * absent.
 */
package com.tortadex.delta_components.model.utils;

import com.tortadex.delta_components.model.ComponentType;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.list.RowType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ComponentDataExtensionKt {

    public static final String getUiType(ComponentDataProtocol componentDataProtocol) {
        LandingUtils.checkParameterNotNull(componentDataProtocol, "<this>");
        // Uses the object's concrete class, so an annotation placed only on an interface it
        // implements is not found.
        ComponentType componentType = componentDataProtocol.getClass().getAnnotation(ComponentType.class);
        if (componentType != null)
            return componentType.uiType();
        return null;
    }

    public static final String getRowUiType(ComponentDataProtocol componentDataProtocol) {
        LandingUtils.checkParameterNotNull(componentDataProtocol, "<this>");
        // RowType is not marked @Inherited, so a subclass of an annotated class gets null here
        // unless it is annotated itself.
        RowType rowType = componentDataProtocol.getClass().getAnnotation(RowType.class);
        if (rowType != null)
            return rowType.uiType();
        return null;
    }
}
