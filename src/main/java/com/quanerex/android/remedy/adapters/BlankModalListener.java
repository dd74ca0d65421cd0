/*
 * Empty type; FooterItemViewHolder casts the adapter delegate to it.
 */
package com.quanerex.android.remedy.adapters;

public interface BlankModalListener {}
