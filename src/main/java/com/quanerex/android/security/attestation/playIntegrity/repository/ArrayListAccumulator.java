/*
 * Wraps one target object that either backs a growable list or is handed in as it is. The
 * constructor taking a capacity makes the target an ArrayList, and add, size, toArray and
 * addSpread all cast it to one. The other two constructors store the given object unchanged, and
 * c() casts it to x. A caller must therefore use only the methods that match the constructor it
 * chose, or a ClassCastException follows.
 */
package com.quanerex.android.security.attestation.playIntegrity.repository;

import com.quanerex.android.on.demand.resources.internal.action.ActionHandler2;
import com.otaliastudios.cameraview.engine.x;
import com.otaliastudios.cameraview.internal.i;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import unnamed.CameraOptionsHelper;

public final class ArrayListAccumulator implements com.otaliastudios.cameraview.engine.orchestrator.a {
    /**
     * Its type is fixed only by the constructor that set it, and none of the methods check it
     * before casting.
     */
    public final Object target;

    public ArrayListAccumulator(int capacity) {
        this.target = new ArrayList<>(capacity);
    }

    public final void add(Object obj) {
        ((ArrayList) this.target).add(obj);
    }

    public final int size() {
        return ((ArrayList) this.target).size();
    }

    /**
     * Uses ArrayList.toArray(T[]). If objArr is large enough it is filled in place and the slot
     * after the last element is set to null. Otherwise a new array of the same runtime type is
     * returned.
     */
    public final Object[] toArray(Object[] objArr) {
        return ((ArrayList) this.target).toArray(objArr);
    }

    /**
     * Adds the elements of obj, not obj itself. A null obj adds nothing. Primitive arrays such as
     * int[] are not Object[], so they fall through to the exception.
     */
    public final void addSpread(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] objArr = (Object[]) obj;
            if (!(objArr.length == 0)) {
                ((ArrayList) this.target).ensureCapacity(((ArrayList) this.target).size() + objArr.length);
                Collections.addAll((ArrayList) this.target, objArr);
                return;
            }
            return;
        }
        // Collection must be tested before Iterable, because every Collection is also Iterable.
        // Testing it first lets addAll copy in bulk instead of looping.
        if (obj instanceof Collection) {
            ((ArrayList) this.target).addAll((Collection) obj);
        } else if (obj instanceof Iterable) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                ((ArrayList) this.target).add(it.next());
            }
        } else if (obj instanceof Iterator) {
            // Drains the iterator, so the caller cannot iterate it again afterwards.
            Iterator it2 = (Iterator) obj;
            while (it2.hasNext()) {
                ((ArrayList) this.target).add(it2.next());
            }
        } else {
            throw new UnsupportedOperationException(CameraOptionsHelper.createStringBuilder("Don't know how to spread ").append(obj.getClass()).toString());
        }
    }

    @Override
    public final i c() {
        return ((x) this.target).a_3;
    }

    public ArrayListAccumulator(Object obj) {
        this.target = obj;
    }

    public ArrayListAccumulator(ActionHandler2 actionHandler) {
        this.target = actionHandler;
    }
}
