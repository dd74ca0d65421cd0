/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model;

public final class ModelPlaceholder {
}
