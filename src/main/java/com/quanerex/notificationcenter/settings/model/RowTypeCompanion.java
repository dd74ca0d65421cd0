package com.quanerex.notificationcenter.settings.model;

import java.util.Collection;

public final class RowTypeCompanion {

    // Items without options are shown as a switch
    public final RowType resolveRowType(PreferenceItem item) {
        Collection<Preferences.Options> options = item.getType().getOptions();
        // A non-empty option list gives MULTIPLE_OPTIONS. A null or empty list gives SINGLE.
        return ((options != null && !options.isEmpty()) ? 0 : 1) != 0 ? RowType.SINGLE : RowType.MULTIPLE_OPTIONS;
    }
}
