/*
 * Immutable, serializable error brick data. The constructor copies image name, title, subtitle and
 * action from a mutable ErrorBrickFields, and the getters return those values.
 */
package com.quanerex.android.flox.engine.flox_models.error;

import androidx.annotation.NonNull;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.Action;

import java.io.Serializable;

@Model
public class ErrorBrickData implements Serializable {

    private static final long serialVersionUID = -124495318742689153L;

    private final String imageName;

    private final String title;

    private final String subtitle;

    private final Action action;

    /**
     * The fields are copied once, so later edits to the ErrorBrickFields do not reach this object,
     * though the Action object is shared. Passing null throws NullPointerException whatever the
     * annotation says.
     */
    public ErrorBrickData(@NonNull ErrorBrickFields errorBrickFields) {
        imageName = errorBrickFields.imageName;
        title = errorBrickFields.title;
        subtitle = errorBrickFields.subtitle;
        action = errorBrickFields.action;
    }

    public Action getAction() {
        return action;
    }

    public String getImageName() {
        return imageName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
