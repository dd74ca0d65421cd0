/*
 * Three constants naming the storage back ends that auth session data can use.
 */
package com.quanerex.android.authentication.localstorage.repository;

public enum TypeStore
{

    SHARED_PREFERENCES,
    LOCAL_STORAGE,
    LOCAL_STORAGE_SECURE;

}
