package com.google.crypto.tink.proto;

/**
 * Companion object shared by several classes under one short name (not Tink's own class): the
 * kind says whose companion it is (17 StorageCatalog, 26 RestrictionActivity). Its callers build
 * it with a null marker and the kind.
 */
public final class o2 {
    public final int kind;

    public o2(Object marker, int kind) {
        this.kind = kind;
    }
}
