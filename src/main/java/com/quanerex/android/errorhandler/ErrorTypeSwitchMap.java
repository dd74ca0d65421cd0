/*
 * Builds a table from each UIErrorHandler.ErrorType ordinal to a case number (NETWORKING 1, SERVER
 * 2, CUSTOM 3) for branching on error type. Each assignment catches NoSuchFieldError, so a
 * constant missing at run time leaves its slot at zero rather than failing class setup.
 */
package com.quanerex.android.errorhandler;

public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$errorhandler$UIErrorHandler$ErrorType = new int[UIErrorHandler.ErrorType.values().length];

    static {
        try {
            $SwitchMap$com$mercadolibre$android$errorhandler$UIErrorHandler$ErrorType[UIErrorHandler.ErrorType.NETWORKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$errorhandler$UIErrorHandler$ErrorType[UIErrorHandler.ErrorType.SERVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$errorhandler$UIErrorHandler$ErrorType[UIErrorHandler.ErrorType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
