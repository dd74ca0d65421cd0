/*
 * Maps each ModalViewType ordinal to a fixed index from 1 to 3 for use in switch statements; any
 * slot left unassigned keeps 0.
 */
package com.quanerex.android.notifications_helpers.typed_modal.models;

import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType;

// Lookup table from ModalViewType ordinals to switch indexes.
public abstract class ModalViewTypeMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$notifications_helpers$typed_modal$utils$ModalViewType;

    static {
        int[] ordinals = new int[ModalViewType.values().length];
        // Each assignment has its own try, so a constant missing from the enum loaded at run time
        // throws NoSuchFieldError and leaves only its own slot at 0.
        try {
            ordinals[ModalViewType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ModalViewType.FAVORITES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ModalViewType.MESSAGING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$notifications_helpers$typed_modal$utils$ModalViewType = ordinals;
    }
}
