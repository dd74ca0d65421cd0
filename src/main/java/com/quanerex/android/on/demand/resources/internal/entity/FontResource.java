/*
 * Model of a font resource whose cache key and metadata both come from its name and an optional
 * style. A missing style is filled with Style.REGULAR's name on every call, so getKey and
 * getMetadata always agree on the style used.
 */
package com.quanerex.android.on.demand.resources.internal.entity;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.model.Style;
import com.quanerex.android.on.demand.resources.core.model.Type;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Model
public final class FontResource extends Resource {

    private static final char DELIMITER = '_';

    /**
     * May be null, which means the regular style.
     */
    private String style;

    @Override
    public final Map getMetadata() {
        HashMap map = new HashMap();
        String style = this.style;
        if (style == null) {
            style = Style.REGULAR.name();
        }
        map.put("style", style);
        return map;
    }

    @Override
    public final Type getType() {
        return Type.FONT;
    }

    @Override
    public final String getKey() {
        // Example: name Roboto with no style builds FONT_Roboto_REGULAR, returned as
        // font_roboto_regular.
        StringBuilder builder = new StringBuilder(Type.FONT.name()).append('_').append(getName()).append('_');
        String style = this.style;
        if (style == null) {
            style = Style.REGULAR.name();
        }
        // Locale.ENGLISH makes the lowercasing the same on every device, whatever its locale.
        return builder.append(style).toString().toLowerCase(Locale.ENGLISH);
    }
}
