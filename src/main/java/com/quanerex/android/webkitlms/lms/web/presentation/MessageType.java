/*
 * Kinds of message the fragment shows; back-key handling uses BACK_QUIT and BACK_QUIT_EXTRA.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

public enum MessageType {
    QUIT,
    ERROR,
    BACK_QUIT,
    BACK_QUIT_EXTRA
}
