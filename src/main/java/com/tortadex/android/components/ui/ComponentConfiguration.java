/*
 * Class annotation kept at runtime that gives a view's uiType and data class. buildComponentsMap
 * reads it through reflection.
 */
package com.tortadex.android.components.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentConfiguration {
    Class<?> dataType();

    String uiType();
}
