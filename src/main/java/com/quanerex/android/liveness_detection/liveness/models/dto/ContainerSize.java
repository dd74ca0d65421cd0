/*
 * Holds one container height fixed at construction plus a width and height that setters can change
 * later; no value is checked, so zero or negative numbers are stored as given.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

public final class ContainerSize {

    /**
     * Final, unlike width and height, so it keeps its constructor value for the object's whole
     * life.
     */
    private final int containerHeight;

    private int width;

    private int height;

    public ContainerSize(int containerHeight, int width, int height) {
        this.containerHeight = containerHeight;
        this.width = width;
        this.height = height;
    }

    public final int getContainerHeight() {
        return this.containerHeight;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
