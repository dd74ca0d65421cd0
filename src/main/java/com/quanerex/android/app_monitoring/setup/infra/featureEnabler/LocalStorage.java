package com.quanerex.android.app_monitoring.setup.infra.featureEnabler;

/**
 * Declares no methods; callers cast to LocalStorageServiceImp for put and remove.
 */
public interface LocalStorage {
}
