/*
 * Declares an empty final class with no fields or methods.
 */
package com.tortadex.pickup.model.component.list;

public final class ComponentListHolder {
}
