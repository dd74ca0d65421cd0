package com.quanerex.android.app_monitoring.core;

/**
 * The app monitoring entry point that monitoring senders are given.
 */
public interface AppMonitoreable {
}
