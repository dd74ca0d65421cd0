/*
 * Runtime-retained type annotation naming a step event type; each step event shown passes that
 * same string to StepEvent.
 */
package com.tortadex.delta_components.model.event.step;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StepEventType {
    String eventType();
}
