/*
 * Shortens an owner name into a short upper-case code for error reports, choosing the rule by how
 * many parts the name splits into.
 */
package com.tortadex.android.charlie_toolkit.model;

import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Formats the error code to be used in the network requests.
 */
public final class ErrorCodeFormatter {

    public final String formatCode(String data) {
        String name;
        // A null name maps to the fixed code STK.
        if (data == null) {
            return "STK";
        }

        // Splits on hyphen, underscore or space with no limit. Split always returns at least one
        // part, so size is never zero, and any size other than 1 or 2 is at least 3.
        List<String> parts = StringsKt.split(data, new String[]{"-", "_", " "}, false, 0);
        int size = parts.size();

        String substring;
        if (size == 1) {
            // One part: its first three characters, or the whole part if shorter, e.g. payments
            // gives pay.
            substring = parts.get(0).substring(0, Math.min(3, parts.get(0).length()));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            name = substring;
        } else if (size != 2) {
            // Three or more parts: each of the first three goes through FirstCharTransform, and
            // the results are joined with no separator. A limit of -1 means no truncation, so the
            // ellipsis is never appended, and parts after the third are ignored.
            name = CollectionsKt.joinToString(parts.subList(0, 3), "", "", "", -1, "...", FirstCharTransform.INSTANCE);
        } else {
            Object first = CollectionsKt.first(parts);
            String substring2 = ((String) first).substring(0, 1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // Two parts: the first character of the first part plus up to two characters of the
            // second, e.g. cart_items gives c + it = cit.
            name = substring2 + parts.get(1).substring(0, Math.min(2, parts.get(1).length()));
        }

        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Upper-casing follows the device locale, so the same name can give different codes on
        // devices with different locales.
        String upperCase = name.toUpperCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }
}
