/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.tortadex.listing.model.component.list;

public final class ListComponentPlaceholderD {
}
