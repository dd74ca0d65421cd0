/*
 * Four action constants whose ordinals run from zero in declaration order.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

public enum LibAction {
    INTEGRATION_LIB_CALLBACK,
    NATIVE_LOGOUT_CALLBACK,
    QUIT_DIALOG_CANCELL,
    WRITE_TOOLBAR_TITLE
}
