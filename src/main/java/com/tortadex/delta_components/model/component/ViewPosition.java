/*
 * An empty marker interface; ConstraintPosition implements it so its constants count as view
 * positions.
 */
package com.tortadex.delta_components.model.component;

public interface ViewPosition {
}
