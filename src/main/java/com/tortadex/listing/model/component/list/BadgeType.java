/*
 * Enum of five values, NEUTRAL through ERROR, marked with the serialization @Model annotation.
 */
package com.tortadex.listing.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum BadgeType { NEUTRAL, HIGHLIGHT, SUCCESS, WARNING, ERROR }
