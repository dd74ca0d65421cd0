/*
 * Holds one challenge's progress as a progress widget shows it: an id, a current and a total
 * count, a hidden flag and a description, all fixed at construction. fromProgress builds it from
 * the Progress DTO, and ProgressWidget both draws it and returns it unchanged as its output value.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

@Model
public class ProgressModel implements OutputIdentifiable {

    private final String id;
    private final int current;
    private final int total;
    private final boolean hidden;
    private final String description;

    /** The progress of a challenge as its progress widget shows it (null for none). */
    public static ProgressModel fromProgress(com.quanerex.android.remedy.unified_onboarding.dtos.Progress progress) {
        // A null DTO gives null, which ProgressWidget.setData ignores. The five fields are copied
        // as they are, with no check that current lies within total.
        return progress == null ? null : new ProgressModel(progress.id, progress.current, progress.total, progress.hidden, progress.description);
    }

    public ProgressModel(String id, int current, int total, boolean hidden, String description) {
        this.id = id;
        this.current = current;
        this.total = total;
        this.hidden = hidden;
        this.description = description;
    }

    @Override
    public final String getId() {
        return id;
    }

    public final int getCurrent() {
        return current;
    }

    public final String getDescription() {
        return description;
    }

    public final int getTotal() {
        return total;
    }

    public final boolean isHidden() {
        return hidden;
    }
}
