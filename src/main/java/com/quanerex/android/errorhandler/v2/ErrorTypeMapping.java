/*
 * Holds a table indexed by error type ordinal that gives NETWORKING 1, SERVER 2 and CUSTOM 3;
 * every other type's slot stays 0.
 */
package com.quanerex.android.errorhandler.v2;

// Maps each error type to the case index used when switching over it.
public abstract class ErrorTypeMapping {
    public static final int[] $SwitchMap$com$mercadolibre$android$errorhandler$v2$UIErrorHandler$ErrorType = new int[UIErrorHandler.ErrorType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed and leaves that slot 0.
        try {
            $SwitchMap$com$mercadolibre$android$errorhandler$v2$UIErrorHandler$ErrorType[UIErrorHandler.ErrorType.NETWORKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$errorhandler$v2$UIErrorHandler$ErrorType[UIErrorHandler.ErrorType.SERVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$errorhandler$v2$UIErrorHandler$ErrorType[UIErrorHandler.ErrorType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
