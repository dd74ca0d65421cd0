package com.bugsnag.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared code sequences that the optimiser moved out of the app's classes (hash steps, toString
 * pieces, parameter checks, view inflation). The name is the optimiser's; nothing here is
 * Bugsnag code. Its constructors take this type as an unused marker argument.
 */
public final class d {

    /** One step of a data-class hashCode over a float: {@code (hash + Float.hashCode(value)) * factor}. */
    public static int a(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }

    /** The current time in milliseconds. */
    public static long c() {
        return System.currentTimeMillis();
    }

    /** Inflates a layout from the parent's context. */
    public static View d(ViewGroup inflaterParent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(inflaterParent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static String l(String text, long value) {
        return text + value;
    }

    public static String m(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** {@code String.format(format, *args)} as Kotlin writes it, over the first count arguments. */
    public static String n(Object[] args, int count, String format, String message) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }

    /** Three of Kotlin's parameter null checks in a row. */
    public static void u(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }

    public static void w(StringBuilder builder, Object value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }

    /** Logs an error that the caller catches and goes on past. */
    public static void t(String message, Throwable error) {
        android.util.Log.e("App", message, error);
    }
}
