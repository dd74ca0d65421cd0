/*
 * An annotation for types that is kept at runtime, so reflection can read the uiType string each
 * annotated class declares.
 */
package com.tortadex.delta_components.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentType {

    public abstract String uiType();
}
