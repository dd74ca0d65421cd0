/*
 * Supplies the runtime Type that a CatalogStorage subclass stores.
 */
package com.tortadex.android.stimulator.storage;

import java.lang.reflect.Type;

public interface TypeProvider {
    Type getType();
}
