package com.quanerex.android.restclient.adapter.bus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Mark a method of an object as a status bus event consumer.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {

}
