/*
 * Wraps one non-null string as a cache key; equals, hashCode, c() and toString all derive from
 * that string alone, so two keys built from equal text are interchangeable as hash map keys.
 */
package com.facebook.cache.common;

import android.net.Uri;

import java.util.Objects;

public final class f implements c {
    public final String a;

    public f(final String key) {
        // Rejecting null here lets equals, hashCode and a() dereference the field without checks.
        Objects.requireNonNull(key);
        this.a = key;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof f) {
            final f that = (f) o;
            return this.a.equals(that.a);
        }
        return false;
    }

    @Override
    public final boolean a(final Uri uri) {
        // Substring test rather than equality: key "x/img/1" matches a URI whose string form is
        // "img/1".
        return this.a.contains(uri.toString());
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final String c() {
        return this.a;
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return this.a;
    }
}
