package com.tortadex.listing.model.component;

/**
 * Referenced as the Companion field of ScannedListComponentData, but declares no members.
 */
public final class ScannedListComponentDataCompanion {
}
