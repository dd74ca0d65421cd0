/*
 * Empty abstract type taken by the StorageSync constructor.
 */
package com.quanerex.android.flox.engine.flox_models;

public abstract class StorageSyncBuilderBase {
}
