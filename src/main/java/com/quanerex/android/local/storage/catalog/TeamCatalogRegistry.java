/*
 * Has no members; ApplicationCatalog implements it and CatalogHolder returns it.
 */
package com.quanerex.android.local.storage.catalog;

public interface TeamCatalogRegistry {
}
