/*
 * Callback base: subclasses implement a, while c invokes b, an empty overridable hook.
 */
package com.google.android.material.snackbar;

public abstract class p {
    public abstract void a(Object behaviorObj, int event);

    public void c(Object target) {
        q snackbar = (q) target;
        this.b();
    }

    public void b() {
    }
}
