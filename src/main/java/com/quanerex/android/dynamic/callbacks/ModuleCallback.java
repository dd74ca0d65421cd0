package com.quanerex.android.dynamic.callbacks;

/**
 * Declares no methods in the code shown.
 */
public interface ModuleCallback {}
