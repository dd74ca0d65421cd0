/*
 * Class annotation, kept at runtime so it can be read by reflection, that pairs a row type with
 * the data class it renders and a uiType string.
 */
package com.tortadex.android.components.ui.component.list;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ListTypeConfiguration {
    Class<?> dataType();

    String uiType();
}
