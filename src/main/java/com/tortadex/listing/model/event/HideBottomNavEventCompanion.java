/*
 * Empty final class; HideBottomNavEvent keeps one instance as its Companion.
 */
package com.tortadex.listing.model.event;

public final class HideBottomNavEventCompanion {
}
