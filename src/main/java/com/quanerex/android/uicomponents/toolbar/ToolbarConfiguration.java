package com.quanerex.android.uicomponents.toolbar;

/**
 * Configuration of the toolbar.
 */
public final class ToolbarConfiguration {

    private ToolbarConfiguration() {
    }

    /**
     * It defines the available actions for the toolbar
     */
    public enum Action {
        BACK("BACK"),
        CLOSE("CLOSE"),
        NONE("NONE"),
        DRAWER("DRAWER");

        /**
         * Each constant's string equals its own name; for example, BACK holds "BACK".
         */
        private final String navigationAction;

        Action(String navigationAction) {
            this.navigationAction = navigationAction;
        }

        public final String getNavigationAction() {
            return this.navigationAction;
        }
    }
}
