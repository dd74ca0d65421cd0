/*
 * Finds the AddressesTextView.TextAppearance constant whose name matches the given string,
 * ignoring case, and returns null when none matches.
 */
package com.quanerex.android.addresses.core.presentation.widgets;
import kotlin.text.StringsKt;

public final class TextAppearanceResolver {
    public final AddressesTextView.TextAppearance findAppearance(String str) {
        AddressesTextView.TextAppearance textAppearance;
        AddressesTextView.TextAppearance[] values = AddressesTextView.TextAppearance.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                textAppearance = null;
                break;
            }
            textAppearance = values[i];
            // The first matching constant in declaration order is returned. Input that differs
            // from a constant's name only in letter case still matches, and a null string matches
            // nothing.
            if (StringsKt.equals(textAppearance.name(), str, true)) {
                break;
            }
            i++;
        }
        return textAppearance;
    }
}
