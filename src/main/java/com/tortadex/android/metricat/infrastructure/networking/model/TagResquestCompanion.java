/*
 * Declares no members; TagResquest holds one instance as its static Companion.
 */
package com.tortadex.android.metricat.infrastructure.networking.model;

public final class TagResquestCompanion {
}
