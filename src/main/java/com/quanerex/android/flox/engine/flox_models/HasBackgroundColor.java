package com.quanerex.android.flox.engine.flox_models;

/**
 * Interface for models that have a background color field.
 */
public interface HasBackgroundColor {

    /**
     * May return null; ScrollableContainerBrickData returns its field unchanged.
     */
    String getBackgroundColor();
}
