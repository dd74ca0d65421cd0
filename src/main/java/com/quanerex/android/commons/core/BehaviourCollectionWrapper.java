package com.quanerex.android.commons.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;

import j$.lang.Iterable$_EL;
import j$.util.Spliterator;
import j$.util.Spliterator$Wrapper;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * View over a behaviour collection that attaches every added behaviour to its owner. The owner is
 * held weakly so the wrapper does not keep it alive.
 */
public final class BehaviourCollectionWrapper implements BehaviourCollection {
    public final WeakReference ownerRef;
    public final BehaviourCollection behaviours;
    /**
     * 0 means an activity owner and 1 a fragment owner; only the constructors set it.
     */
    public final int ownerKind;

    @Override
    public final Behaviour findBehaviour(Class klass) {
        // Lookup, removal and iteration go straight to the wrapped collection for both owner
        // kinds.
        switch (ownerKind) {
            case 0:
                return this.behaviours.findBehaviour(klass);
            default:
                return this.behaviours.findBehaviour(klass);
        }
    }

    /**
     * Attaches before adding. Once the owner is collected, the reference yields null and attach
     * receives null.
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

    public final void forEach(Consumer action) {
        switch (ownerKind) {
            case 0:
                Iterable$_EL.forEach(this.behaviours, action);
                break;
            default:
                Iterable$_EL.forEach(this.behaviours, action);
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

    public final Spliterator desugaredSpliterator() {
        switch (ownerKind) {
            case 0:
                return Iterable$_EL.spliterator(behaviours);
            default:
                return Iterable$_EL.spliterator(behaviours);
        }
    }

    @Override
    public final void forEach(java.util.function.Consumer action) {
        // Converts the platform Consumer so both forEach overloads share one path.
        forEach(Consumer$VivifiedWrapper.convert(action));
    }

    @Override
    public final java.util.Spliterator spliterator() {
        // Adapts the j$ spliterator back to the platform type.
        return Spliterator$Wrapper.convert(desugaredSpliterator());
    }

    public BehaviourCollectionWrapper(BehaviourCollection behaviours, AppCompatActivity owner) {
        this.ownerKind = 0;
        this.behaviours = behaviours;
        this.ownerRef = new WeakReference(owner);
    }

    public BehaviourCollectionWrapper(BehaviourCollection behaviours, Fragment owner) {
        this.ownerKind = 1;
        this.behaviours = behaviours;
        this.ownerRef = new WeakReference(owner);
    }
}
