/*
 * Mutable holder for the brick id, title and type copied into ShowModalEventData.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("WeakerAccess")
public final class ShowModalParams {

    public String brickId;

    public String title;

    public String type;
}
