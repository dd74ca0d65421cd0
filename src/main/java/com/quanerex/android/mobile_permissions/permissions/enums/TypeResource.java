/*
 * Names the two kinds a Resource can have: ILLUSTRATION and LOTTIE.
 */
package com.quanerex.android.mobile_permissions.permissions.enums;

public enum TypeResource {
    ILLUSTRATION,
    LOTTIE
}
