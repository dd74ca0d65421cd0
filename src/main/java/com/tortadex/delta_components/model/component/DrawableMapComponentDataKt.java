package com.tortadex.delta_components.model.component;

/**
 * An empty final class with no fields or methods.
 */
public final class DrawableMapComponentDataKt {
}
