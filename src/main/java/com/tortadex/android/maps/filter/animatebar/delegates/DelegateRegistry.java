/*
 * Holds three growable lists, for delegates, tags and listeners, next to an integer kind that each
 * accessor switches on.
 */
package com.tortadex.android.maps.filter.animatebar.delegates;

import java.util.ArrayList;

public final class DelegateRegistry {
    public final int kind;
    public final ArrayList delegates;
    public final ArrayList tags;
    public final ArrayList listeners;

    /**
     * Both branches of the kind test create three new empty lists, so every instance starts with
     * its own empty, distinct lists whatever kind is passed.
     */
    public DelegateRegistry(int i) {
        this.kind = i;
        if (i != 1) {
            this.delegates = new ArrayList();
            this.tags = new ArrayList();
            this.listeners = new ArrayList();
        } else {
            this.delegates = new ArrayList();
            this.tags = new ArrayList();
            this.listeners = new ArrayList();
        }
    }

    /**
     * Returns the list field itself for kind 0 and for any other kind alike, so a caller that adds
     * to it changes this registry's state.
     */
    public final ArrayList getDelegates() {
        switch (this.kind) {
            case 0:
                return this.delegates;
            default:
                return this.delegates;
        }
    }

    public final ArrayList getListeners() {
        switch (this.kind) {
            case 0:
                return this.listeners;
            default:
                return this.listeners;
        }
    }

    public final ArrayList getTags() {
        switch (this.kind) {
            case 0:
                return this.tags;
            default:
                return this.tags;
        }
    }
}
