/*
 * Empty interface for the rum service; it declares no methods.
 */
package com.quanerex.android.app_monitoring.core.services.rum;

public interface Rum {
}
