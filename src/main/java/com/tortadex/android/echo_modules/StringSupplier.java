/*
 * Single-method interface that yields a String on demand and takes no arguments.
 */
package com.tortadex.android.echo_modules;

public interface StringSupplier {
    String apply();
}
