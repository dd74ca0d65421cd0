/*
 * Lists the three modes that a LoginEventConfig can carry.
 */
package com.quanerex.android.login.shared.domain.model;

public enum LoginMode {
    LOGIN,
    TRANSACTIONAL,
    SCOPED
}
