/*
 * Session configuration value: output configs, surface and callback lists, capture parameters and
 * an optional input configuration. Four lists are stored as read-only views, while the output
 * config list and the input configuration are kept as given. b() flattens the output configs into
 * the full surface list.
 */
package androidx.camera.core.impl;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class c1 {
    public final List a;
    public final List b;
    public final List c;
    public final List d;
    public final List e;
    public final u f;
    public InputConfiguration g;

    public c1(List configs, List deferredSurfaces, List errorListeners, List captures, List listeners, u parameters, InputConfiguration inputConfiguration) {
        this.a = configs;
        // unmodifiableList wraps rather than copies, so later changes to the caller's lists still
        // show through.
        this.b = Collections.unmodifiableList(deferredSurfaces);
        this.c = Collections.unmodifiableList(errorListeners);
        this.d = Collections.unmodifiableList(captures);
        this.e = Collections.unmodifiableList(listeners);
        this.f = parameters;
        this.g = inputConfiguration;
    }

    /**
     * Empty configuration with no surfaces or callbacks, default capture parameters from a fresh
     * k(2) builder, and no input configuration.
     */
    public static c1 a() {
        return new c1(new ArrayList(), new ArrayList(0), new ArrayList(0), new ArrayList(0), new ArrayList(0), new com.otaliastudios.cameraview.k(2).g(), null);
    }

    /**
     * Each output config contributes its main surface followed by its shared surfaces, in config
     * order. For example, config A with shared surface A1, then config B, yields [A, A1, B]. The
     * result is read-only.
     */
    public final List b() {
        List surfaces = new ArrayList();
        Iterator configIterator = this.a.iterator();
        while(configIterator.hasNext()) {
            Object config = configIterator.next();
            surfaces.add(((f)config).a_3);
            Iterator sharedIterator = ((List) ((f)config).b).iterator();
            while(true) {
                if(sharedIterator.hasNext()) {
                    Object shared = sharedIterator.next();
                    surfaces.add(((y)shared));
                }
                else {
                    break;
                }
            }
        }
        return Collections.unmodifiableList(surfaces);
    }
}
