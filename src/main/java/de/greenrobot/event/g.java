package de.greenrobot.event;

/**
 * Merged holder class under the optimiser's name (not EventBus code). Written so far: the
 * constructor that keeps its target, which PortableWidgetConfigurer calls with the application at
 * start; the other members (a_3, b_2, ...) are still to be added by their owners.
 */
public final class g {

    public final Object target;

    public g(Object target) {
        this.target = target;
    }
}
