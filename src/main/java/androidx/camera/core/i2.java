/*
 * Single-method interface whose a() returns a float.
 */
package androidx.camera.core;

public interface i2 {
    float a();
}
