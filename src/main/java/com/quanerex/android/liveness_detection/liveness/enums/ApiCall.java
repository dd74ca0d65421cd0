/*
 * Names the API call an error came from; the exception constructors map it to error codes.
 */
package com.quanerex.android.liveness_detection.liveness.enums;

public enum ApiCall {

    LIVENESS_UNRECOGNIZABLE,
    LIVENESS_INITIALIZATION,
    LIVENESS_CUSTOMIZATION_CONTENT,
    LIVENESS_VALIDATION_CONTENT;
}
