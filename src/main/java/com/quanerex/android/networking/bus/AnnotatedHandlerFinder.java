/*
 * Finds listener methods marked with HandlesAsyncCall and turns them into EventHandler objects
 * bound to one listener instance. The reflective scan runs once per listener class and walks the
 * class and its superclasses. It checks each annotated method's signature and groups the methods
 * by their first parameter type. The result goes into a static cache shared by all callers, and
 * findAllHandlers then builds fresh EventHandler objects from the cached methods for each listener
 * it is given.
 */
package com.quanerex.android.networking.bus;

import com.quanerex.android.networking.Request;
import com.quanerex.android.networking.bus.annotation.HandlesAsyncCall;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
final class AnnotatedHandlerFinder {
    @SuppressFBWarnings(
        value = "PMB_POSSIBLE_MEMORY_BLOAT",
        justification = "We dont know how to fix it yet")
    private static final Map<Class<?>, Map<Class<?>, Set<IdentifiedMethods>>> SUBSCRIBERS_CACHE = new ConcurrentHashMap<>();

    private AnnotatedHandlerFinder() {
    }

    public static Map<Class<?>, Set<EventHandler>> findAllHandlers(final Object listener) {
        final Class<?> listenerClass = listener.getClass();
        final Map<Class<?>, Set<EventHandler>> handlersInMethod = new HashMap<>();

        final Map<Class<?>, Map<Class<?>, Set<IdentifiedMethods>>> methods = SUBSCRIBERS_CACHE;
        // containsKey is used instead of a null check because a class with no annotated methods is
        // cached as an empty map and should not be scanned again.
        if (!methods.containsKey(listenerClass)) {
            loadAnnotatedMethods(listenerClass);
        }
        final Map<Class<?>, Set<IdentifiedMethods>> identifiedHandlers =
            methods.get(listenerClass);

        if (!identifiedHandlers.isEmpty()) {
            for (Map.Entry<Class<?>, Set<IdentifiedMethods>> e : identifiedHandlers.entrySet()) {
                Set<EventHandler> handlers = new HashSet<>();
                for (IdentifiedMethods method : e.getValue()) {
                    // Each call creates new EventHandler objects, so two listeners of the same
                    // class get separate handler sets.
                    handlers.add(new EventHandler(listener, method));
                }
                handlersInMethod.put(e.getKey(), handlers);
            }
        }

        return handlersInMethod;
    }

    private static void loadAnnotatedMethods(final Class<?> listenerClass) {
        final Map<Class<?>, Set<IdentifiedMethods>> identifiedMethods = new HashMap<>();
        // The walk stops before Object and uses getDeclaredMethods on each class, so private
        // superclass methods are seen. A method annotated in both a subclass and the superclass it
        // overrides is found twice, once per class.
        for (Class<?> clazz = listenerClass;
            !Object.class.equals(clazz) && !clazz.isInterface();
            clazz = clazz.getSuperclass()) {
            for (Method m : clazz.getDeclaredMethods()) {
                try {
                    if (m.isAnnotationPresent(HandlesAsyncCall.class)) {
                        loadEachMethod(m, identifiedMethods);
                    }
                } catch (NoClassDefFoundError e) {
                    // Skip methods whose types cannot be loaded.
                }
            }
        }

        // Reached only when every annotated method passed validation. An IllegalArgumentException
        // from loadEachMethod leaves the class uncached, so the next call scans and fails again.
        SUBSCRIBERS_CACHE.put(listenerClass, identifiedMethods);
    }

    @SuppressFBWarnings(
        value = "CLI_CONSTANT_LIST_INDEX",
        justification = "We can mess the implementation of getParameterTypes but we know the positions")
    private static void loadEachMethod(
        final Method m, final Map<Class<?>, Set<IdentifiedMethods>> methodsInListener) {
        final Class<?>[] parameterTypes = m.getParameterTypes();
        // Accepted shapes are handler(Event) and handler(Event, Request); the first parameter
        // decides which posted type the method receives.
        if (parameterTypes.length != 1 && parameterTypes.length != 2) {
            throw new IllegalArgumentException(
                String.format("Method %s has %s annotation but requires %s arguments. Methods require either 1 or 2 arguments.",
                    m, "HandlesAsyncCall", parameterTypes.length));
        }

        Class<?> eventType = parameterTypes[0];
        // Interfaces are rejected as event types because the bus matches posted events by their
        // class and superclasses only, never by the interfaces they implement.
        if (eventType.isInterface()) {
            throw new IllegalArgumentException(
                String.format("Method %s has %s annotation on %s which is an interface. Subscription must be on a concrete class type.",
                    m, "HandlesAsyncCall", eventType));
        }

        if (parameterTypes.length == 2 && !Request.class.equals(parameterTypes[1])) {
            throw new IllegalArgumentException(
                String.format("Method %s has %s annotation but requires the second argument to be a %s. Found: %s",
                    m, "HandlesAsyncCall", "Request",
                    parameterTypes[1].getSimpleName()));
        }

        Set<IdentifiedMethods> methods = methodsInListener.get(eventType);
        if (methods == null) {
            methods = new HashSet<>();
            methodsInListener.put(eventType, methods);
        }

        HandlesAsyncCall handlesAsyncCall = m.getAnnotation(HandlesAsyncCall.class);
        // IdentifiedMethods does not override equals, so this set keeps every instance added to
        // it.
        methods.add(new IdentifiedMethods(m, handlesAsyncCall.value()));
    }

    @SuppressWarnings("PublicInnerClass")
    public static class IdentifiedMethods {
        public Method method;
        public int[] identifiers;

        public IdentifiedMethods(final Method method, int[] identifier) {
            this.method = method;
            // The identifier array is copied here and in getIdentifiers, so changes to the
            // caller's array or the returned array do not reach this object through them.
            this.identifiers = Arrays.copyOf(identifier, identifier.length);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("IdentifiedMethods{");
            sb.append("method=").append(method);
            sb.append(", identifiers=").append(Arrays.toString(identifiers));
            sb.append('}');
            return sb.toString();
        }

        public int[] getIdentifiers() {
            return Arrays.copyOf(identifiers, identifiers.length);
        }

        public Method getMethod() {
            return method;
        }
    }
}
