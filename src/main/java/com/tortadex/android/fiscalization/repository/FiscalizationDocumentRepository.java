/*
 * Declares no members; callers get no operations through this type.
 */
package com.tortadex.android.fiscalization.repository;

public interface FiscalizationDocumentRepository {
}
