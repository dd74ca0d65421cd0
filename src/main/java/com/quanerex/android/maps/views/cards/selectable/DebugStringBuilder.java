/*
 * Collects "key: value" lines and renders them as a brace-wrapped block, skipping empty values so
 * that debug dumps show only populated fields; every add method returns the builder for chaining.
 */
package com.quanerex.android.maps.views.cards.selectable;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class DebugStringBuilder
{
    public final ArrayList<CharSequence> lines = new ArrayList<>();

    public final DebugStringBuilder addLine(final CharSequence key, final CharSequence value)
    {
        // TextUtils.isEmpty is true for null as well as for zero length, so both are dropped.
        if (!TextUtils.isEmpty(value)) {
            lines.add(String.format("%1$s: %2$s", key, value));
        }
        return this;
    }

    public final DebugStringBuilder addObject(final CharSequence key, final Object object)
    {
        if (object != null) {
            final String value = object.toString();

            // A nested builder with no lines renders as "{\n\n}" through toString below, so an
            // object whose dump is empty leaves no line here.
            if (!TextUtils.isEmpty(value) && !"{\n\n}".equals(value)) {
                lines.add(String.format("%1$s: %2$s", key, value));
            }
        }
        return this;
    }

    public final DebugStringBuilder addList(final CharSequence key, final List list)
    {
        // The list must not be null; its elements are rendered with their own toString and joined
        // by ", ".
        if (!list.isEmpty()) {
            lines.add(String.format("%1$s: [%2$s]", key, TextUtils.join(", ", list)));
        }
        return this;
    }

    @Override
    public String toString()
    {
        // Lines "id: 7" and "title: A" give "{\nid: 7,\ntitle: A\n}".
        return String.format("{\n%1$s\n}", TextUtils.join(",\n", this.lines));
    }
}
