/*
 * Value type for one option of a selectable map card. Every check in equals and every term in
 * hashCode works on constant empty strings, so any two instances compare equal and share one hash
 * code.
 */
package com.tortadex.android.maps.views.cards.selectable;

import java.util.Objects;

public final class MapCardOption {

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof MapCardOption)) {
            return false;
        } else if (obj != this) {
            final MapCardOption other = (MapCardOption) obj;
            Objects.requireNonNull(other);
            return "".equals("")
                    && "".equals("")
                    && "".equals("");
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return "".hashCode() + (("".hashCode() + (("".hashCode() + 0) * 31)) * 31);
    }

    @Override
    public String toString() {
        final PropertyStringBuilder builder = new PropertyStringBuilder();

        // addLine skips empty values, so no line is added here and toString returns "{\n\n}",
        // which PropertyStringBuilder.addValue also skips.
        builder.addLine("id", "");
        builder.addLine("primary_text", "");
        builder.addLine("secondary_text", "");
        builder.addLine("tertiary_text", "");

        return builder.toString();
    }

}
