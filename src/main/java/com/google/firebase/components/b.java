/*
 * Describes one component as immutable data: a name, the interfaces it provides, its dependencies,
 * two int settings, a factory and published events. Static helpers either start builders of class
 * t or build a finished component that hands out one fixed object.
 */
package com.google.firebase.components;

import androidx.constraintlayout.motion.widget.t;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class b {
    public final String a;
    public final Set b;
    public final Set c;
    public final int d;
    public final int e;
    public final g f;
    public final Set g;

    public b(String name, Set providedInterfaces, Set dependencies, int instantiation, int type, g factory, Set publishedEvents) {
        this.a = name;
        // unmodifiableSet gives a read-only view, not a copy, so later changes to a passed set
        // would still show here.
        this.b = Collections.unmodifiableSet(providedInterfaces);
        this.c = Collections.unmodifiableSet(dependencies);
        this.d = instantiation;
        this.e = type;
        this.f = factory;
        this.g = Collections.unmodifiableSet(publishedEvents);
    }

    public static t a(Class cls) {
        return new t(cls, new Class[0]);
    }

    public final boolean c() {
        return this.e == 0;
    }

    public static t b(Class cls) {
        t builder = a(cls);
        // Same as a, except that it sets the builder's b_2 to 1.
        builder.b_2 = 1;
        return builder;
    }

    public static b d(Object obj, Class cls, Class... otherInterfaces) {
        HashSet providedInterfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet publishedEvents = new HashSet();
        providedInterfaces.add(cls);
        // Each extra interface is checked before any is added, so a null one fails with "Null
        // interface".
        for (Class otherInterface : otherInterfaces) {
            Objects.requireNonNull(otherInterface, "Null interface");
        }
        Collections.addAll(providedInterfaces, otherInterfaces);
        // Instantiation and type are both 0, so c() is true; the factory a with id 0 returns obj
        // from g, giving every request the same object.
        return new b(null, new HashSet(providedInterfaces), new HashSet(dependencies), 0, 0, new a(obj, 0), publishedEvents);
    }

    @Override
    public String toString() {
        // A component from d that provides one interface Foo prints as Component<[interface
        // p.Foo]>{0, type=0, deps=[]}, where p is its package.
        return "Component<" + Arrays.toString(this.b.toArray()) + ">{" + this.d + ", type=" + this.e + ", deps=" + Arrays.toString(this.c.toArray()) + "}";
    }
}
