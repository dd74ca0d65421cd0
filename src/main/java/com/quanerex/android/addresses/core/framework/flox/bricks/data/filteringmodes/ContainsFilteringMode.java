/*
 * Filters a list against a typed query. The query and each item's converted string are both put
 * through normalize, and an item is kept when its normalized string begins with the normalized
 * query.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.filteringmodes;

import androidx.constraintlayout.widget.s;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

@Model
public final class ContainsFilteringMode extends FilteringMode {

    public static final ContainsFilteringModeCompanion Companion = new ContainsFilteringModeCompanion();
    /**
     * This is the name the FilteringMode subtype annotation maps to this class, and it is passed
     * up as its mode.
     */
    public static final String TYPE = "contains";

    public ContainsFilteringMode() {
        super(TYPE);
    }

    // Lower-cases the text, strips its accents and removes punctuation and spaces.
    public final String normalize(final String text) {
        // Locale.US makes lower-casing give the same result on every device, whatever the default
        // locale is.
        final String lowerCaseText = text.toLowerCase(Locale.US);
        LandingUtils.checkNotNullValue(lowerCaseText, "this as java.lang.String).toLowerCase(locale)");
        final String stripAccents = org.apache.commons.lang3.StringUtils.stripAccents(lowerCaseText);
        LandingUtils.checkNotNullValue(stripAccents, "text\n        .lowercase(…gUtils.stripAccents(it) }");
        // Only the ASCII space is matched, so tabs and line breaks stay in the text.
        return new Regex("(\\p{Punct}| )").replace(stripAccents, "");
    }

    @Override
    public <T> List<T> filter(List<? extends T> items, String text, Function1<? super T, String> stringConverter) {
        LandingUtils.checkParameterNotNull(items, "items");
        LandingUtils.checkParameterNotNull(text, "text");
        LandingUtils.checkParameterNotNull(stringConverter, "stringConverter");
        // The query is normalized once, before the loop. An empty or all-punctuation query becomes
        // empty, which every item starts with, so all items are kept.
        String normalize = normalize(text);
        ArrayList<T> arrayList = new ArrayList<>();
        for (T t : items) {
            // Example: the query "Av. São" becomes "avsao". "Av São Paulo" gives "avsaopaulo" and
            // is kept, while "Avenida São Paulo" gives "avenidasaopaulo" and is dropped. Kept
            // items stay in input order, and a converter that returns null makes toLowerCase
            // throw.
            if (StringsKt.startsWith(normalize((String) stringConverter.invoke(t)), normalize, false)) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }
}
