/*
 * Source-retained annotation listing the four String values a delivery item's status may take. It
 * adds compile-time checking only and is not visible at runtime.
 */
package com.tortadex.driver.model.components.deliverylist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the possible statuses of a delivery item.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DeliveryItemStatus {
    String NOT_DELIVERED = "NOT_DELIVERED";
    String DELIVERED = "DELIVERED";
    String VISITED_RETRYABLE = "VISITED_RETRYABLE";
    String NEXT_DESTINATION = "NEXT_DESTINATION";
}
