/*
 * Empty abstract type taken by one UpdateBricksEventData constructor.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("WeakerAccess")
public abstract class UpdateBricksParams {
}
