package com.quanerex.android.portable_widget.data.local;

import com.facebook.appevents.ml.i;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

/**
 * Local storage schema for portable widget data.
 */
public abstract class PortableWidgetStorageSchema implements TeamCatalog {
    public static final i localStorage = new i();

    /**
     * These ids name where the widget data and the global switch state are kept. Changing a string
     * means data written under the old value is no longer found.
     */
    public static final TeamId catalog = new TeamId("portable_widget");

    public static final PropertyId dataTable = new PropertyId("portable_widget_data");

    public static final PropertyId globalSwitchTable = new PropertyId("portable_widget_global_switch_sate");
}
