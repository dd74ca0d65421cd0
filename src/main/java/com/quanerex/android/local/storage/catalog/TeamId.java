/*
 * Team key whose equality is identity while its hash uses the id string.
 */
package com.quanerex.android.local.storage.catalog;

public final class TeamId {
    public final String id;

    @Override
    public String toString() {
        return "TeamId(id=" + this.id + ")";
    }

    public TeamId(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        // Two TeamId objects with the same id are unequal unless they are one instance.
        return this == other;
    }

    @Override
    public final int hashCode() {
        // A null id, which the constructor allows, makes this throw NullPointerException.
        return this.id.hashCode();
    }
}
