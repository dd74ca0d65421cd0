/*
 * Model of an image resource keyed by name, screen density and locale. A null density or locale is
 * filled at each call from the current screen density or the default locale, never stored. The
 * same object can therefore return a different key and different metadata after the device locale
 * or density changes.
 */
package com.quanerex.android.on.demand.resources.internal.entity;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.model.Type;
import com.quanerex.android.on.demand.resources.internal.utils.ScreenDensity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Model
public final class ImageResource extends Resource {

    private static final char DELIMITER = '_';

    /**
     * Null means the density current at the time of the call.
     */
    private String density;
    /**
     * Null means Locale.getDefault() at the time of the call.
     */
    private String locale;

    @Override
    public final Map getMetadata() {
        // Values keep their original case here, while getKey lowercases them.
        HashMap map = new HashMap();
        String density = this.density;
        if (density == null) {
            density = ScreenDensity.current().asString();
        }
        map.put("density", density);
        String locale = this.locale;
        if (locale == null) {
            locale = Locale.getDefault().toString();
        }
        map.put("locale", locale);
        return map;
    }

    @Override
    public final Type getType() {
        return Type.IMAGE;
    }

    @Override
    public final String getKey() {
        // The parts are joined with underscores in a fixed order: type, name, density, locale.
        StringBuilder builder = new StringBuilder(Type.IMAGE.name()).append('_').append(getName()).append('_');
        String density = this.density;
        if (density == null) {
            density = ScreenDensity.current().asString();
        }
        builder.append(density).append('_');
        String locale = this.locale;
        if (locale == null) {
            locale = Locale.getDefault().toString();
        }
        // Example: name Logo, density xhdpi and a null locale with default en_US build
        // IMAGE_Logo_xhdpi_en_US, returned as image_logo_xhdpi_en_us.
        return builder.append(locale).toString().toLowerCase(Locale.ENGLISH);
    }
}
