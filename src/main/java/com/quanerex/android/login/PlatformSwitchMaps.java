/*
 * Holds two lookup tables that map enum constants to small fixed case numbers by ordinal, one for
 * SiteId and one for Platform. Each array has one slot per constant. Listed constants get 1, 2, 3
 * and so on in the order shown, and every unlisted constant keeps the default 0. Both tables are
 * filled once, in the static initializer, when the class is first used.
 */
package com.quanerex.android.login;

import com.quanerex.android.commons.core.model.SiteId;

public abstract class PlatformSwitchMaps {
    /**
     * Indexed by SiteId ordinal. For example, the slot at SiteId.MLB.ordinal() holds 3 and the
     * slot for SiteId.MLV holds 18.
     */
    public static final int[] $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId = new int[SiteId.values().length];
    /**
     * Indexed by Platform ordinal and assigned in the static block after the SiteId table is
     * filled. Only two constants get nonzero values, 1 and 2.
     */
    public static final int[] $SwitchMap$com$mercadolibre$android$login$Platform;

    static {
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MBO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MCO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MCR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MRD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MEC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MGT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MHN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MNI.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MPA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MPE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MPY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MSV.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLU.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLV.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Sized from Platform.values() at run time, so constants not listed below have slots that
        // read 0.
        $SwitchMap$com$mercadolibre$android$login$Platform = new int[Platform.values().length];
        try {
            $SwitchMap$com$mercadolibre$android$login$Platform[Platform.MERCADO_PAGO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$login$Platform[Platform.MERCADO_PAGO_SMART_POS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
