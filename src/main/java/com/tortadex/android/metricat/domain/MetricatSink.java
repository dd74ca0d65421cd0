/*
 * Empty interface: it declares no methods, so implementing it adds no behaviour.
 */
package com.tortadex.android.metricat.domain;

public interface MetricatSink {
}
