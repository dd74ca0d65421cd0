/*
 * Empty abstract type taken by the SeparatorExclusion constructor.
 */
package com.quanerex.android.flox.engine.flox_models;

public abstract class SeparatorExclusionBuilderBase {
}
