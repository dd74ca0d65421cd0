/*
 * Supplies a string on demand through one no-argument method.
 */
package com.tortadex.android.listing;

public interface TextSupplier {
    String apply();
}
