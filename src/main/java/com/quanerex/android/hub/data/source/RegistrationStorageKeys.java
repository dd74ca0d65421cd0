package com.quanerex.android.hub.data.source;

import com.facebook.appevents.ml.i;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

/**
 * Team and property ids that locate the registration id; a read after changing them no longer
 * finds ids written before.
 */
public abstract class RegistrationStorageKeys implements TeamCatalog {
    public static final i catalogInstance = new i();
    public static final TeamId registrationCatalog = new TeamId("hub_registration");
    public static final PropertyId registrationIdKey = new PropertyId("hub_registration_id");
}
