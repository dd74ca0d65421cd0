package com.facebook.internal;

/**
 * Merged helper class. The liveness tracker makes one as a helper of its own; no member of it is
 * called on the liveness path.
 */
public final class s0 {
}
