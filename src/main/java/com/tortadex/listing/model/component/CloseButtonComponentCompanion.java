/*
 * Final class with no fields, methods or declared constructors.
 */
package com.tortadex.listing.model.component;

public final class CloseButtonComponentCompanion {
}
