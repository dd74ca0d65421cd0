/*
 * Enum of four values, NEUTRAL through ERROR, marked with the serialization @Model annotation.
 */
package com.tortadex.loyalty.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum AndesCardType { NEUTRAL, SUCCESS, WARNING, ERROR }
