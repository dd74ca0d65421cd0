package com.tortadex.fiscalization.model.component;

/**
 * Declares an empty final class with no fields, methods or constructors.
 */
public final class ComponentModelHolder {
}
