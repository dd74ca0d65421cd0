/*
 * Acts as several component factories in one class: the int passed to the constructor selects
 * which object g builds from the container it is given. Eight shared instances fix ids 0 to 7.
 * Most ids hand the container to a registrar's static method, while ids 2 and 6 build their
 * objects here from container lookups.
 */
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.c;
import com.google.firebase.components.g;
import com.google.firebase.components.s;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.d;
import com.google.firebase.heartbeatinfo.e;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.Set;

public final class b implements g {
    public static final b b = new b(0);
    public static final b c_2 = new b(1);
    public static final b d = new b(2);
    public static final b e = new b(3);
    public static final b f = new b(4);
    public static final b g = new b(5);
    public static final b h = new b(6);
    /**
     * Id 7 has no case of its own in g, so, like any other unlisted id, it lands in the default
     * branch.
     */
    public static final b i = new b(7);
    // Selects which component factory this instance stands for.
    public final int a;

    public b(int id) {
        this.a = id;
    }

    @Override // com.google.firebase.components.g
    public final Object g(c componentContainer) {
        switch (this.a) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.a(componentContainer);
            case 2:
                // Casts the container to s, so this id needs a container of that class or fails
                // with ClassCastException.
                s container = (s) componentContainer;
                // Builds d from the looked-up Context, the app's d() value, the set returned by e
                // and the provider returned by c.
                return new d((Context) container.b(Context.class), ((FirebaseApp) container.b(FirebaseApp.class)).d(), container.e(e.class), container.c(com.google.firebase.platforminfo.b.class));
            case 3:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 4:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 5:
                return FirebasePerfRegistrar.a(componentContainer);
            case 6:
                Set libraryVersions = ((s) componentContainer).e(com.google.firebase.platforminfo.a.class);
                // Lazily creates the shared registrar instance.
                com.google.firebase.platforminfo.c registrar = com.google.firebase.platforminfo.c.c;
                if (registrar == null) {
                    synchronized (com.google.firebase.platforminfo.c.class) {
                        // Reads the field again under the lock because another thread may have
                        // stored an instance after the first check; skipping this could create two
                        // instances.
                        registrar = com.google.firebase.platforminfo.c.c;
                        if (registrar == null) {
                            registrar = new com.google.firebase.platforminfo.c(0);
                            com.google.firebase.platforminfo.c.c = registrar;
                        }
                    }
                }
                return new com.google.firebase.platforminfo.b(libraryVersions, registrar);
            default:
                return RemoteConfigRegistrar.a(componentContainer);
        }
    }
}
