/*
 * Holds no state; GsonParser's Date-aware constructor takes the shared instance, and toString
 * always prints an empty format.
 */
package com.quanerex.android.commons.serialization;

public final class TimeFormat {
    public static final TimeFormat instance = new TimeFormat();

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TimeFormat{");
        sb.append("format=");
        sb.append('\'').append('\'');
        sb.append('}');
        return sb.toString();
    }
}
