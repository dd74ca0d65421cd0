/*
 * Integer constants for request-failure categories, checked at compile time through IntDef and
 * dropped from bytecode by SOURCE retention.
 */
package com.tortadex.driver.util.error;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef ( {ErrorType.SERVER, ErrorType.NETWORK, ErrorType.CANCELED, ErrorType.CLIENT} )
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorType {
    int SERVER = 0;
    int NETWORK = 1;
    int CANCELED = 2;
    int CLIENT = 3;
}
