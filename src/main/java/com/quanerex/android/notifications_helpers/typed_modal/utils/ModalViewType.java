package com.quanerex.android.notifications_helpers.typed_modal.utils;

/**
 * View Type keys for each modal layout.
 */
public enum ModalViewType {
    /**
     * The default modal layout.
     */
    DEFAULT,
    /**
     * The favorites modal layout.
     */
    FAVORITES,
    /**
     * The messaging modal layout.
     */
    MESSAGING
}
