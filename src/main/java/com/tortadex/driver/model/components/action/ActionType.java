/*
 * Source-retained annotation whose String constants name the kinds of action a component can
 * carry. It is kept only in source, so it adds compile-time checks on String values and has no
 * runtime presence. The nested Companion repeats each constant as a static final field and exposes
 * its single instance through COMPANION, so callers can reach the values in either form.
 */
package com.tortadex.driver.model.components.action;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines types of actions a Component can have.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {

    String PRIMARY_BUTTON = "primary_button";
    String SECONDARY_BUTTON = "secondary_button";
    String TERTIARY_BUTTON = "tertiary_button";
    String CONGRATS_BUTTON = "congrats_button";
    String TOOLTIP_BUTTON = "tooltip_button";
    String ERROR_BUTTON = "error_button";

    Companion COMPANION = Companion.INSTANCE;


    /**
     * Collection of Static members for ActionType
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        public static final String PRIMARY_BUTTON = ActionType.PRIMARY_BUTTON;
        public static final String SECONDARY_BUTTON = ActionType.SECONDARY_BUTTON;
        public static final String TERTIARY_BUTTON = ActionType.TERTIARY_BUTTON;
        public static final String CONGRATS_BUTTON = ActionType.CONGRATS_BUTTON;
        public static final String TOOLTIP_BUTTON = ActionType.TOOLTIP_BUTTON;
        public static final String ERROR_BUTTON = ActionType.ERROR_BUTTON;


        /**
         * Private so that INSTANCE stays the only Companion.
         */
        private Companion() {
        }
    }
}
