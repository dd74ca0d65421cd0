/*
 * Fills a static int array once at class load, indexed by Resource.Status ordinal: SUCCESS gets 1,
 * ERROR gets 2, and any other slot keeps Java's default 0.
 */
package com.quanerex.android.accountrecovery.commons.ui.activity;

import com.quanerex.android.accountrecovery.data.Resource;

/**
 * Maps each {@link Resource.Status} to the case index used when switching on it.
 */
public abstract class ResourceStatusMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$accountrecovery$data$Resource$Status;

    static {
        int[] map = new int[Resource.Status.values().length];
        // Separate try blocks let one missing constant leave only its own slot at 0, while the
        // other is still filled.
        try {
            map[Resource.Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Resource.Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mercadolibre$android$accountrecovery$data$Resource$Status = map;
    }
}
