/*
 * Maps each SiteId constant to a small case number that a switch over sites can use. The array is
 * indexed by ordinal and filled once, when the class initialises. Any site that is not assigned
 * keeps the array's default of 0. Each assignment sits in its own try, so a constant missing from
 * SiteId at run time raises NoSuchFieldError. That leaves only its own entry at 0, and the rest
 * still fill.
 */
package com.quanerex.android.authchallenges.phonevalidation.utils;

import com.quanerex.android.commons.core.model.SiteId;

/**
 * Switch table of the phone input's country prefixes: each site's case number, 1 to 18 in the
 * order listed here; a site left at 0 (such as MCU) reaches the switch default.
 */
public final class SiteIdSwitchMapHolder {
    /**
     * The length equals the number of SiteId constants present at run time, so every ordinal is a
     * valid index. For example, the slot at MLB's ordinal holds 3.
     */
    public static final int[] $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId = new int[SiteId.values().length];

    static {
        try {
            // Case numbers follow the order of these blocks, starting at 1. Reordering the blocks
            // changes which switch case each site reaches.
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLA.ordinal()] = 1;
        } catch (NoSuchFieldError absent) {
        }
        try {
            // Numbers need not match ordinals: this entry stores 2 at whatever index MBO's ordinal
            // gives.
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MBO.ordinal()] = 2;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLB.ordinal()] = 3;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLC.ordinal()] = 4;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MCO.ordinal()] = 5;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MCR.ordinal()] = 6;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MEC.ordinal()] = 7;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MGT.ordinal()] = 8;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MHN.ordinal()] = 9;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLM.ordinal()] = 10;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MNI.ordinal()] = 11;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MPA.ordinal()] = 12;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MPY.ordinal()] = 13;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MPE.ordinal()] = 14;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MRD.ordinal()] = 15;
        } catch (NoSuchFieldError absent) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MSV.ordinal()] = 16;
        } catch (NoSuchFieldError absent) {
        }
        try {
            // The empty catch lets a missing MLU leave its slot unset while initialisation goes on
            // to MLV.
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLU.ordinal()] = 17;
        } catch (NoSuchFieldError absent) {
        }
        try {
            // The last number, 18, equals the count of sites assigned here. Every other SiteId
            // constant reads 0.
            $SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[SiteId.MLV.ordinal()] = 18;
        } catch (NoSuchFieldError absent) {
        }
    }
}
