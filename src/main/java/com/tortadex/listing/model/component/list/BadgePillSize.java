/*
 * Enum of two values, SMALL and LARGE, marked with the serialization @Model annotation.
 */
package com.tortadex.listing.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum BadgePillSize { SMALL, LARGE }
