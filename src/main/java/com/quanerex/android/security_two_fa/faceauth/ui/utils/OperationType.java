/*
 * Two operation kinds: CREATE and VALIDATE.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.utils;

public enum OperationType {
    CREATE,
    VALIDATE
}
