/*
 * Declares an empty final class with no fields or methods.
 */
package com.tortadex.registration.model.component.row;

public final class StyleableIconRowBuilder {
}
