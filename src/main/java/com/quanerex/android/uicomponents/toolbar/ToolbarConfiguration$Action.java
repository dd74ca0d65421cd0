/*
 * Lists the toolbar navigation choices. Each constant carries a string equal to its own name,
 * which getNavigationAction returns.
 */
package com.quanerex.android.uicomponents.toolbar;

/**
 * It defines the available actions for the toolbar
 */
public enum ToolbarConfiguration$Action {
    BACK("BACK"),
    CLOSE("CLOSE"),
    NONE("NONE"),
    DRAWER("DRAWER");

    private final String navigationAction;

    ToolbarConfiguration$Action(String navigationAction) {
        this.navigationAction = navigationAction;
    }

    public final String getNavigationAction() {
        return this.navigationAction;
    }
}
