/*
 * Declares one method, a, taking no arguments and returning nothing.
 */
package androidx.camera.core.impl;

public interface z0 {
    void a();
}
