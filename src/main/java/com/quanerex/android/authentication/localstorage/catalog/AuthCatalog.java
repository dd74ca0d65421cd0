/*
 * Marker subtype of TeamCatalog that adds no members; AuthPropertyCatalog implements it.
 */
package com.quanerex.android.authentication.localstorage.catalog;

import com.quanerex.android.local.storage.catalog.TeamCatalog;

public interface AuthCatalog extends TeamCatalog {

}
