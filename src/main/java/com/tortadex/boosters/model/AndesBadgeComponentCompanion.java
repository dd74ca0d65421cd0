/*
 * An empty class with no members, held as AndesBadgeComponent.Companion.
 */
package com.tortadex.boosters.model;

public final class AndesBadgeComponentCompanion {
}
