/*
 * Declares an empty final class with no fields or methods.
 */
package com.tortadex.rts.model.components;

public final class RealTimeTrackingComponent {
}
