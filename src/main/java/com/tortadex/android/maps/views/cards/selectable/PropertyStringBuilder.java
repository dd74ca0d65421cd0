package com.tortadex.android.maps.views.cards.selectable;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects "key: value" lines and renders them as a comma-separated block wrapped in braces. The
 * card models use it in toString().
 */
public final class PropertyStringBuilder {
    public final ArrayList<String> lines;

    public PropertyStringBuilder() {
        lines = new ArrayList<>();
    }

    /**
     * This method appends the given key/value to the current builder and return the same builder
     * object for chained invocation.
     *
     * @param property The property that should be appended
     * @param value    The value to be represented for the given property
     * @return the same instance of {@link PropertyStringBuilder} for chained calls
     */
    public final PropertyStringBuilder addLine(final CharSequence property, final CharSequence value) {
        // Null or empty values are dropped, so the key is left out instead of being printed with a
        // blank value.
        if (!TextUtils.isEmpty(value)) {
            lines.add(String.format("%1$s: %2$s", property, value));
        }
        return this;
    }

    /**
     * This method appends the given key/value to the current builder and return the same builder
     * object for chained invocation.
     *
     * @param property The property that should be appended
     * @param value    The value to be represented for the given property
     * @return the same instance of {@link PropertyStringBuilder} for chained calls
     */
    public final PropertyStringBuilder addValue(final CharSequence property, final Object value) {
        if (value != null) {
            final String valueStr = value.toString();
            // "{\n\n}" is exactly what toString() returns for a builder with no lines, so a nested
            // object that printed nothing is skipped as well.
            if (!TextUtils.isEmpty(valueStr) && !"{\n\n}".equals(valueStr)) {
                lines.add(String.format("%1$s: %2$s", property, valueStr));
            }
        }
        return this;
    }

    /**
     * This method appends the given {@link List} to the current builder and return the same builder
     * object for chained invocation.
     *
     * @param property The property that should be appended
     * @param source   The list of values to be aggregated as a list
     * @return the same instance of {@link PropertyStringBuilder} for chained calls
     */
    public final PropertyStringBuilder addList(final CharSequence property, final List<?> source) {
        // Empty lists are skipped, and source must not be null. Elements are joined by their
        // toString, for example "list: [a, b]".
        if (!source.isEmpty()) {
            lines.add(String.format("%1$s: [%2$s]", property, TextUtils.join(", ", source)));
        }
        return this;
    }

    @Override
    public String toString() {
        // Example: the lines "id: 7" and "x: y" render as "{\nid: 7,\nx: y\n}".
        return String.format("{\n%1$s\n}", TextUtils.join(",\n", lines));
    }
}
