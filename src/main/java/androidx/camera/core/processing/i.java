/*
 * Each helper builds a hash step, a string, a builder or a small map in one expression, with no
 * shared state. Calls are independent of each other and may come in any order.
 */
package androidx.camera.core.processing;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shared code sequences that the optimiser moved out of the app's classes (hash steps, toString
 * pieces, small maps). The name is the optimiser's; nothing here is CameraX code.
 */
public final class i {

    /** The view model factory's default {@code create(Class, CreationExtras)}: the plain create. */
    public static <T extends ViewModel> T a(ViewModelProvider.Factory factory, Class<T> modelClass, Object extras) {
        // extras is ignored, so the result depends only on the factory and the model class.
        return factory.create(modelClass);
    }

    /** One step of a data-class hashCode: {@code (hash + value.hashCode()) * factor}. */
    public static int c(Object value, int hash, int factor) {
        // For example, hash 17, factor 31 and a value whose hashCode is 3 give (3 + 17) * 31 =
        // 620. Overflow wraps as int arithmetic does, and a null value throws
        // NullPointerException.
        return (value.hashCode() + hash) * factor;
    }

    public static int d(Object value, int hash, int factor) {
        // This is the same step as c, and d and e return identical results for identical
        // arguments.
        return (value.hashCode() + hash) * factor;
    }

    public static int e(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }

    public static String g(Object a, Object b, Object c, Object d) {
        // The leading "" forces string concatenation, so nulls print as "null" and numeric
        // arguments are not summed.
        return "" + a + b + c + d;
    }

    public static String i(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    public static String j(StringBuilder builder, int value, char end) {
        // Returns the whole builder text, including anything the caller appended earlier. The
        // builder keeps that text afterwards.
        return builder.append(value).append(end).toString();
    }

    public static String k(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String l(StringBuilder builder, Object value, char quote, char end) {
        // quote goes after the value and before end, so value x with quote '\'' and end ')'
        // appends x').
        return builder.append(value).append(quote).append(end).toString();
    }

    public static String n(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    public static String o(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String p(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** {@code value.toLowerCase(locale)} as Kotlin writes it, with its null checks. */
    public static String q(Locale rootLocale, String rootName, String value, Locale locale, String message) {
        // rootLocale is only null-checked here, with rootName as the expression named in the
        // exception, before value is lowercased with locale.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootLocale, rootName);
        String lower = value.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lower, message);
        return lower;
    }

    public static StringBuilder r(char first) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        return builder;
    }

    public static StringBuilder s(Object a, int b, Object c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder t(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder u(Object a, long b, Object c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder v(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Returns a mutable HashMap, unlike y, so callers may add entries later.
     */
    public static <K, V> HashMap<K, V> w(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> x(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        // If key2 equals key1, the second put replaces the first, leaving one entry that holds
        // value2.
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Kotlin's {@code mapOf(key to value)}. */
    public static <K, V> Map<K, V> y(K key, V value) {
        // The returned map is immutable, so put on it throws UnsupportedOperationException.
        return Collections.singletonMap(key, value);
    }

    /**
     * Appends in place and returns nothing, so the caller goes on using its own builder.
     */
    public static void A(StringBuilder builder, Object a, Object b, Object c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void C(StringBuilder builder, Object a, Object b, Object c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
