/*
 * Indexes Restriction.Priority by ordinal and gives each a stable number: HIGH 1, MEDIUM 2, LOW 3,
 * SILENT 4.
 */
package com.tortadex.android.gorgory.domain;

public abstract class ChangedHourPrioritySwitchMap {

    public static final int[] $SwitchMap$com$tortadex$android$gorgory$domain$Restriction$Priority;

    static {
        // Slots not set stay 0; a NoSuchFieldError for a constant missing at run time is
        // swallowed, so the remaining constants still get their numbers.
        int[] is = new int[Restriction.Priority.values().length];
        try {
            is[Restriction.Priority.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Restriction.Priority.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Restriction.Priority.LOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Restriction.Priority.SILENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$android$gorgory$domain$Restriction$Priority = is;
    }
}
