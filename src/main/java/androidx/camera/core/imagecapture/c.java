/*
 * Abstract base that keeps a HashSet and has subclasses report a count through a().
 */
package androidx.camera.core.imagecapture;

import java.util.HashSet;

public abstract class c {
    public HashSet a;

    abstract public int a();
}
