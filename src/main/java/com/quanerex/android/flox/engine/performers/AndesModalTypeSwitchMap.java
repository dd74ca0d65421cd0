/*
 * Builds a lookup array, indexed by AndesModalType ordinal, that gives FULL the case number 1 and
 * CARD 2; any other constant keeps 0.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.andes_components.andes_modal.factories.AndesModalType;

/**
 * Switch case indexes for {@link AndesModalType} constants.
 */
public abstract class AndesModalTypeSwitchMap {

    public static final int[] $SwitchMap$com$mercadolibre$android$flox$andes_components$andes_modal$factories$AndesModalType;

    static {
        int[] indexes = new int[AndesModalType.values().length];
        // Each assignment is guarded on its own, so a constant absent at run time
        // (NoSuchFieldError) leaves its slot at 0 without stopping the other.
        try {
            indexes[AndesModalType.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[AndesModalType.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$flox$andes_components$andes_modal$factories$AndesModalType = indexes;
    }
}
