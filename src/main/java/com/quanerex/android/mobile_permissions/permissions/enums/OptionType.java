/*
 * Names the two option kinds, PROJECT and CONTEXT, and carries no data.
 */
package com.quanerex.android.mobile_permissions.permissions.enums;

public enum OptionType {
    PROJECT,
    CONTEXT
}
