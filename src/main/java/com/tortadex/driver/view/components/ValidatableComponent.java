/*
 * Components that can check their own input on top of supplying output. Both defaults delegate to
 * the static DefaultImpls helpers. Unless overridden, validate(matchValue) answers false for any
 * value, and implementers must supply validate() and getOutput().
 */
package com.tortadex.driver.view.components;

public interface ValidatableComponent extends OutputeableComponent {

    default boolean validate(String matchValue) {
        return DefaultImpls.validate(this, matchValue);
    }

    boolean validate();

    default String getMatchConstraintValue() {
        return DefaultImpls.getMatchConstraintValue(this);
    }

    public static final class DefaultImpls {

        public static boolean validate(final ValidatableComponent $this, final String matchValue) {
            return false;
        }

        public static String getMatchConstraintValue(final ValidatableComponent $this) {
            return "";
        }
    }
}
