package com.quanerex.android.commons.core.behaviour;

/**
 * Behaviour.equals compares classes only, so any two instances of one class match for
 * equality-based lookups.
 */
public interface BehaviourCollection extends Iterable<Behaviour> {

    /**
     * Retrieves a behaviour from the collection.
     *
     * @param behaviour The behaviour class to retrieve.
     */
    Behaviour findBehaviour(Class<?> behaviour);

    /**
     * Adds a {@link Behaviour} object to the collection of behaviours.
     *
     * @param behaviour The behaviour to add.
     */
    boolean add(Behaviour behaviour);

    /**
     * Removes a {@link Behaviour} object from the collection of behaviours.
     *
     * @param behaviour The behaviour to remove.
     */
    boolean remove(Behaviour behaviour);
}
