/*
 * Logout repository that holds no fields; its constructor allocates a list with an initial
 * capacity of 10.
 */
package com.quanerex.android.authentication.logout.infrastructure.repository;

import java.util.ArrayList;

public final class LogoutRepository {

    public LogoutRepository() {
        new ArrayList<>(10);
    }
}
