/*
 * Runtime-retained type annotation holding a row UI type string, which getRowUiType in
 * ComponentDataExtensionKt reads by reflection.
 */
package com.tortadex.delta_components.model.component.list;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RowType {
    String uiType();
}
