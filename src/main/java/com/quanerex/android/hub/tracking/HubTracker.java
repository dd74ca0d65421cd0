/*
 * Exposes a lower-cased name for the PF registration entity, computed once at class load, and the
 * shared Melidata2 instance.
 */
package com.quanerex.android.hub.tracking;

import com.quanerex.android.hub.data.model.RegistrationEntity;
import com.quanerex.android.melidata.Melidata2;

import java.util.Locale;

public final class HubTracker {

    public static final String entityName;

    static {
        String value = String.valueOf(RegistrationEntity.PF);
        // Locale.ROOT keeps the result the same on every device locale; locale-sensitive
        // lower-casing can change letters such as "I".
        String valueLow = value.toLowerCase(Locale.ROOT);

        entityName = valueLow;
    }

    public final Melidata2 melidata = Melidata2.instance;

}
