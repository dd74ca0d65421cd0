/*
 * Model of a JSON resource keyed by name and locale. A null locale is filled from
 * Locale.getDefault() on each call, so the key and metadata follow the device locale until a
 * locale is set.
 */
package com.quanerex.android.on.demand.resources.internal.entity;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.model.Type;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Model
public final class JsonResource extends Resource {

    private static final char DELIMITER = '_';

    private String locale;

    @Override
    public final Map getMetadata() {
        // Holds the locale in its original case, such as en_US.
        HashMap map = new HashMap();
        String locale = this.locale;
        if (locale == null) {
            locale = Locale.getDefault().toString();
        }
        map.put("locale", locale);
        return map;
    }

    @Override
    public final Type getType() {
        return Type.JSON;
    }

    @Override
    public final String getKey() {
        // Example: name strings with a null locale and default fr_FR builds JSON_strings_fr_FR,
        // returned as json_strings_fr_fr.
        StringBuilder builder = new StringBuilder(Type.JSON.name()).append('_').append(getName()).append('_');
        String locale = this.locale;
        if (locale == null) {
            locale = Locale.getDefault().toString();
        }
        return builder.append(locale).toString().toLowerCase(Locale.ENGLISH);
    }
}
