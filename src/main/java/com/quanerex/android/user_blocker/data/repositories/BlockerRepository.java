/*
 * Interface with no members, so an implementation has nothing to provide.
 */
package com.quanerex.android.user_blocker.data.repositories;

public interface BlockerRepository {
}
