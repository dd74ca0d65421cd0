package com.quanerex.android.andesui.country;

/**
 * Companion of {@link AndesCountry}.
 */
public final class AndesCountryCompanion{
}
