/*
 * Empty marker interface; LocaleChangeReceiver is its only implementer shown.
 */
package com.quanerex.android.on.demand.resources.internal.configuration;

public interface LocaleChangeObserver {
}
