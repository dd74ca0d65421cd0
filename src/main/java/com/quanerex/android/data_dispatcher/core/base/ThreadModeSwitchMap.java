/*
 * Builds a table from ThreadMode ordinal to a case number starting at 1, sized by the enum's value
 * count. With the declared order CALLER, MAIN, BACKGROUND, the array is {3, 1, 2}. Each store has
 * its own try block, so if a constant is absent at run time its slot stays 0 and the other slots
 * still fill.
 */
package com.quanerex.android.data_dispatcher.core.base;

import com.quanerex.android.data_dispatcher.core.ThreadMode;

/**
 * Maps ThreadMode constants to switch case indexes.
 */
public abstract class ThreadModeSwitchMap {

    public static final int[] $SwitchMap$com$mercadolibre$android$data_dispatcher$core$ThreadMode;

    static {
        int[] map = new int[ThreadMode.values().length];
        try {
            map[ThreadMode.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadMode.BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadMode.CALLER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$data_dispatcher$core$ThreadMode = map;
    }

}
