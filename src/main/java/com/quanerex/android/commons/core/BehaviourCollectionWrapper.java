/*
 * Wraps a BehaviourCollection together with a weak reference to its owner, an activity or a
 * fragment. add attaches a behaviour to the owner before inserting it. Every other operation is
 * passed straight to the wrapped collection, and both owner kinds are handled the same.
 */
package com.quanerex.android.commons.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class BehaviourCollectionWrapper implements BehaviourCollection {
    /**
     * Weak, so the wrapper does not keep the owner alive; get() can return null once the owner is
     * collected.
     */
    public final WeakReference ownerRef;
    public final BehaviourCollection behaviours;
    /**
     * 0 for an activity owner, 1 for a fragment, fixed by the constructor used.
     */
    public final int ownerKind;

    @Override
    public final Behaviour findBehaviour(Class klass) {
        switch (ownerKind) {
            case 0:
                return this.behaviours.findBehaviour(klass);
            default:
                return this.behaviours.findBehaviour(klass);
        }
    }

    /**
     * The behaviour is attached to the owner before it joins the collection. The cast relies on
     * ownerKind matching the owner's type.
     */
    public final boolean add(Behaviour behaviour) {
        switch (ownerKind) {
            case 0:
                Object owner = this.ownerRef.get();
                behaviour.attach((AppCompatActivity) owner);
                return behaviours.add(behaviour);
            default:
                Object owner2 = this.ownerRef.get();
                behaviour.attach((Fragment) owner2);
                return behaviours.add(behaviour);
        }
    }

    public final boolean remove(Behaviour behaviour) {
        switch (ownerKind) {
            case 0:
                return this.behaviours.remove(behaviour);
            default:
                return this.behaviours.remove(behaviour);
        }
    }

    @Override
    public final void forEach(Consumer action) {
        switch (ownerKind) {
            case 0:
                this.behaviours.forEach(action);
                break;
            default:
                this.behaviours.forEach(action);
                break;
        }
    }
    public final Iterator iterator() {
        switch (ownerKind) {
            case 0:
                return behaviours.iterator();
            default:
                return behaviours.iterator();
        }
    }

    @Override
    public final Spliterator spliterator() {
        switch (ownerKind) {
            case 0:
                return behaviours.spliterator();
            default:
                return behaviours.spliterator();
        }
    }

    /**
     * Marks the owner as an activity, so add casts it to AppCompatActivity.
     */
    public BehaviourCollectionWrapper(BehaviourCollection behaviours, AppCompatActivity owner) {
        this.ownerKind = 0;
        this.behaviours = behaviours;
        this.ownerRef = new WeakReference(owner);
    }

    /**
     * Marks the owner as a fragment, so add casts it to Fragment.
     */
    public BehaviourCollectionWrapper(BehaviourCollection behaviours, Fragment owner) {
        this.ownerKind = 1;
        this.behaviours = behaviours;
        this.ownerRef = new WeakReference(owner);
    }
}
