/*
 * Fills, when the class loads, a table from each SiteId ordinal to a case number, giving the six
 * listed sites 1 to 6 in order.
 */
package com.quanerex.android.hub.commons.extensions;

import com.quanerex.android.commons.core.model.SiteId;

// Maps SiteId ordinals to the case indices used by switch statements.
public abstract class SiteIdMapping {
    public static final int[] $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId;

    static {
        // Every other SiteId keeps 0 and so matches none of the numbered cases.
        int[] is = new int[SiteId.values().length];
        // Each assignment is guarded alone, so a site absent from the enum at run time skips just
        // that entry.
        try {
            is[SiteId.MLA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SiteId.MLB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SiteId.MLM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SiteId.MLC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SiteId.MCO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SiteId.MLU.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId = is;
    }
}
