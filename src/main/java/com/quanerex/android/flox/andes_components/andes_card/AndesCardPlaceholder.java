/*
 * Empty final class; it declares no fields or methods.
 */
package com.quanerex.android.flox.andes_components.andes_card;

public final class AndesCardPlaceholder {
}
