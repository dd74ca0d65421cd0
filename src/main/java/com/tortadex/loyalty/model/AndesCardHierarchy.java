/*
 * Enum of two values, QUIET and LOUD, marked with the serialization @Model annotation.
 */
package com.tortadex.loyalty.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum AndesCardHierarchy { QUIET, LOUD }
