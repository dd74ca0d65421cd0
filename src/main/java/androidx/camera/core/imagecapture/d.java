/*
 * Abstract w implementation carrying one h1 reference in a.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.h1;
import androidx.camera.core.w;

public abstract class d implements w {
    public h1 a;
}
