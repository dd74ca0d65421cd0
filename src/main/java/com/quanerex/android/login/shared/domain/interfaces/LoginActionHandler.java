/*
 * Declares an interface with no methods for implementers to provide.
 */
package com.quanerex.android.login.shared.domain.interfaces;

public interface LoginActionHandler {
    
}
