/*
 * Declares no members; it is the type of TagEntity's Companion field.
 */
package com.tortadex.android.metricat.infrastructure.storage.model;

public final class MetricatEntityHelper {
}
