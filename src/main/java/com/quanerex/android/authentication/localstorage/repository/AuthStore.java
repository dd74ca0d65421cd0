/*
 * Common key-value contract for auth session data; putString takes the value before the key.
 */
package com.quanerex.android.authentication.localstorage.repository;

import java.util.Set;

public interface AuthStore {

    void setScopes(Set scopes);

    String getString(String key);

    Set getScopes();

    void putString(String value, String key);
}
