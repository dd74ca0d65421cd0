/*
 * Orders Sizes by pixel area, computed in long so that a large width times a large height cannot
 * overflow int; the flag in a reverses the order. For example, 1920x1080 against 1280x720 gives 1,
 * or -1 when descending.
 */
package androidx.camera.core.impl.utils;

import android.util.Size;

import java.util.Comparator;

public final class d implements Comparator {
    public boolean a;

    public d(boolean descending) {
        this.a = descending;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        int signum = Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
        return this.a ? signum * -1 : signum;
    }
}
