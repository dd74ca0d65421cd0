/*
 * Empty final class; its single instance is held in StickyBottomViewBrickData.Companion.
 */
package com.quanerex.android.flox.engine.flox_models;

public final class StickyBottomViewCompanion {
}
