/*
 * Empty subclass that adds nothing to its parent class.
 */
package androidx.camera.core;

public final class q0 extends androidx.camera.core.impl.i {
}
