/*
 * Declares no methods, so any class can implement it as a tag.
 */
package com.quanerex.android.local.storage.transaction;

public interface TransactionListener {}
