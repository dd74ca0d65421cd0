/*
 * Enumerates four HashMaps, each filled from row a of n.d with every entry keyed by its b field,
 * so a later entry with a duplicate key replaces the earlier one.
 */
package androidx.camera.core.impl.utils;

import java.util.Enumeration;
import java.util.HashMap;

public final class j implements Enumeration {
    public int a = 0;

    @Override
    public final boolean hasMoreElements() {
        // reading n.d makes sure n is initialised
        p[][] groups = n.d;
        return this.a < 4;
    }

    @Override
    public final Object nextElement() {
        HashMap hashMap = new HashMap();
        for (p entry : n.d[this.a]) {
            hashMap.put(entry.b, entry);
        }
        this.a++;
        return hashMap;
    }
}
