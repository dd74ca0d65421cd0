/*
 * Single-method interface whose a() returns a k.
 */
package androidx.camera.core;

public interface j {
    k a();
}
