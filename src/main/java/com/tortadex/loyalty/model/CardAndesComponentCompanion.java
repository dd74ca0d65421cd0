package com.tortadex.loyalty.model;

/**
 * CardAndesComponent.Companion holds one shared instance, and this class declares no members.
 */
public final class CardAndesComponentCompanion {}
