/*
 * Empty final class; ShowBottomNavEvent keeps one instance as its Companion.
 */
package com.tortadex.listing.model.event;

public final class ShowBottomNavEventCompanion {
}
