/*
 * Normalizes free text for comparison by lowercasing it with US locale rules, stripping diacritics
 * and then deleting ASCII punctuation and space characters, in that order.
 */
package com.quanerex.android.addresses.core.usecases;

import androidx.constraintlayout.widget.s;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class StringNormalizer {

    @NotNull
    public final String normalize(@NotNull String text) {
        String withoutAccents;
        LandingUtils.checkParameterNotNull(text, "text");
        // A fixed locale keeps the result independent of the device language, for example the
        // Turkish dotted and dotless i.
        String lowerCase = text.toLowerCase(Locale.US);
        LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // Example: "São Paulo-SP" becomes "são paulo-sp", then "sao paulo-sp", and finally
        // "saopaulosp"; tabs and other whitespace are not removed.
        withoutAccents = org.apache.commons.lang3.StringUtils.stripAccents(lowerCase);
        // Drop punctuation and spaces.
        return new Regex("(\\p{Punct}| )").replace(withoutAccents, "");
    }

}
