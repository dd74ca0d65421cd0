/*
 * Runtime-retained type annotation holding an event type string; RefreshAllRows and
 * ToggleVisibilityEvent repeat theirs in their super calls.
 */
package com.tortadex.delta_components.model.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentEventType {
    String eventType();
}
