/*
 * Mutable holder for the text, action, style and duration that ShowSnackBarEventData copies when
 * it is built.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.flox.engine.flox_models.Action;

@SuppressWarnings("WeakerAccess")
public final class ShowSnackBarParams {

    public String text;

    public Action action;

    public SnackBarStyle style;

    public SnackBarDuration duration;
}
