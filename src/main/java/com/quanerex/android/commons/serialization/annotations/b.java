package com.quanerex.android.commons.serialization.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One subtype of a polymorphic model: the value of the type property, and the class it decodes as.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface b {
    String name();

    Class<?> value();
}
