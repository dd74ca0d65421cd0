/*
 * Marker interface with no methods; InMemoryDynamicModules implements it.
 */
package com.quanerex.android.dynamic.core;

public interface DynamicModuleRegistry {}
