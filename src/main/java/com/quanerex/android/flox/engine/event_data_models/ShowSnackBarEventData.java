package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.Action;

import java.io.Serializable;

/**
 * Snack bar payload made of text, click action, style and duration.
 */
@SuppressWarnings({"unused"})
@Model
public class ShowSnackBarEventData implements Serializable {
    private static final long serialVersionUID = 7178199455888402649L;

    // Copies all four fields unchanged, so a field left null in params is also null here. A null
    // params throws NullPointerException.
    public ShowSnackBarEventData(ShowSnackBarParams params) {
        text = params.text;
        action = params.action;
        style = params.style;
        duration = params.duration;
    }

    /**
     * The text to be shown in the snack bar
     */
    private final String text;

    /**
     * The action to be set locally in the click action of the snack bar
     */
    private final Action action;

    /**
     * The style according to the snack bar types
     */
    private final SnackBarStyle style;

    /**
     * The duration of the snack bar
     */
    private final SnackBarDuration duration;

    public Action getAction() {
        return action;
    }

    public SnackBarDuration getDuration() {
        return duration;
    }

    public SnackBarStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }
}
