/*
 * Lookup contract for factories: b returns an object, c and d return providers, and e returns a
 * set.
 */
package com.google.firebase.components;

import java.util.Set;

public interface c {
    Object b(Class cls);

    com.google.firebase.inject.Provider c(Class cls);

    com.google.firebase.inject.Provider d(Class cls);

    Set e(Class cls);
}
