/*
 * Rum implementation with no behaviour, since the interface declares nothing.
 */
package com.quanerex.android.app_monitoring.core.services.rum;

public final class NoopRum implements Rum {
}
