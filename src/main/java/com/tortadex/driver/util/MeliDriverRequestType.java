/*
 * Holds the "registration" request type, reachable both as an interface constant and through
 * Companion.INSTANCE. SOURCE retention keeps the annotation out of class files.
 */
package com.tortadex.driver.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeliDriverRequestType {
    String REGISTRATION = "registration";
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final String REGISTRATION = "registration";
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
