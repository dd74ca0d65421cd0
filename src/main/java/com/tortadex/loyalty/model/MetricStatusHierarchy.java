/*
 * Enumerates two @Model hierarchy levels for a metric status: QUIET and LOUD.
 */
package com.tortadex.loyalty.model;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum MetricStatusHierarchy {
  QUIET,
  LOUD;
}
