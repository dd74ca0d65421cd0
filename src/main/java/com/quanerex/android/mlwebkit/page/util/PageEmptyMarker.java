package com.quanerex.android.mlwebkit.page.util;

/**
 * Empty final class with no fields or methods of its own.
 */
public final class PageEmptyMarker {
}
