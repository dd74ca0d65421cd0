/*
 * An empty final class with no state and no behaviour.
 */
package com.tortadex.pickup.model.component;

public final class ComponentMarker {
}
