/*
 * Row kinds; PreferencesAdapter uses each constant's ordinal as its view type.
 */
package com.quanerex.notificationcenter.settings.model;

public enum RowType {
    MULTIPLE_OPTIONS,
    SINGLE;

    public static final RowTypeCompanion Companion = new RowTypeCompanion();
}
