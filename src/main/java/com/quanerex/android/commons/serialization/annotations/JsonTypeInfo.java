package com.quanerex.android.commons.serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes a model polymorphic: the JSON property that names the subtype, and the class used when
 * its value names none.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonTypeInfo {
    String property();

    Class<?> defaultImpl() default NoDefaultImpl.class;

    boolean serializeProperty() default true;
}
