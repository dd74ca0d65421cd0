/*
 * Annotation type holding scale bound constants: lower 0.0 and upper 4.0.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.utils;

public @interface ScaleLimits {

    Float upperBound = 4.0F;
    Float lowerBound = 0.0F;

}
