/*
 * Base type for strategies that choose, from a list, the items whose text matches a query string;
 * a caller-supplied converter gives each item's text. The annotations map the values "contains"
 * and "fuzzy_contains" of a "mode" property to subclasses, and they name ContainsFilteringMode as
 * the default implementation.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.filteringmodes;

import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function1;

@SubTypes({@SubType(name = ContainsFilteringMode.TYPE, value = ContainsFilteringMode.class), @SubType(name = "fuzzy_contains", value = FuzzyContainsFilteringMode.class)})
@TypeInfo(defaultImpl = ContainsFilteringMode.class, property = "mode")
public abstract class FilteringMode implements Serializable {
    private final String mode;

    // ContainsFilteringMode passes its TYPE here, the same name its subtype annotation uses.
    public FilteringMode(String mode) {
        LandingUtils.checkParameterNotNull(mode, "mode");
        this.mode = mode;
    }

    public abstract <T> List<T> filter(List<? extends T> items, String text, Function1<? super T, String> stringConverter);
}
