/*
 * Enumerates five @Model metric status kinds, from NEUTRAL through ERROR.
 */
package com.tortadex.loyalty.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum MetricStatusType {
  NEUTRAL,
  HIGHLIGHT,
  SUCCESS,
  WARNING,
  ERROR;
}
