/*
 * Enumerates four @Model message kinds: NEUTRAL, SUCCESS, WARNING and ERROR.
 */
package com.tortadex.loyalty.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum MessageType {
  NEUTRAL,
  SUCCESS,
  WARNING,
  ERROR;
}
