/*
 * Enumerates four fresh, empty HashMaps, using the same counter and limit as the row-by-row
 * enumeration in j.
 */
package androidx.camera.core.impl.utils;

import java.util.Enumeration;
import java.util.HashMap;

public final class k implements Enumeration {
    public int a = 0;

    @Override
    public final boolean hasMoreElements() {
        // reading n.d makes sure n is initialised
        p[][] groups = n.d;
        return this.a < 4;
    }

    @Override
    public final Object nextElement() {
        this.a++;
        return new HashMap();
    }
}
