/*
 * Empty abstract type taken by the Separator constructor.
 */
package com.quanerex.android.flox.engine.flox_models;

public abstract class SeparatorBuilderBase {
}
