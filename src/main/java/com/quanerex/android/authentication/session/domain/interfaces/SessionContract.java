/*
 * Empty interface that declares no members for implementers to provide.
 */
package com.quanerex.android.authentication.session.domain.interfaces;

public interface SessionContract {
}
