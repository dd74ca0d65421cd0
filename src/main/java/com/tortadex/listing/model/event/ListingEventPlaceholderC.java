/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.tortadex.listing.model.event;

public final class ListingEventPlaceholderC {
}
