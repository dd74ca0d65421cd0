/*
 * Empty interface declaring no methods; only its type is available.
 */
package com.quanerex.android.remedy.adapters;

public interface OptionSelectionListener {}
