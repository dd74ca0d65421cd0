package com.quanerex.android.restclient.adapter.bus.internal.bus;

import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Response;

/**
 * Registry of status bus event consumer methods, grouped by the parameter type they accept.
 */
public abstract class SubscriberRegistry {

    /**
     * Static, so one instance is shared by every caller for the life of the process.
     */
    public static final ConcurrentHashMap<Class<?>, Map<Class<?>, Set<SubscriberMethod>>> cache
            = new ConcurrentHashMap<>();

    /**
     * Adds the given {@link Subscribe} annotated method to the map, keyed by its parameter type.
     * The method must take exactly one parameter, either a {@link RequestException} or a retrofit2.Response.
     */
    public static void register(final Method method, final Map<Class<?>, Set<SubscriberMethod>> methodsMap) {
        final Class<?>[] parameterTypes = method.getParameterTypes();
        // Checked before reading index 0, which SubscriberMethod also relies on.
        if (parameterTypes.length != 1) {
            throw new IllegalArgumentException(String.format(
                    "Method %s has %s annotation but requires %s arguments. Methods require either only 1 argument.",
                    method, Subscribe.class.getSimpleName(), parameterTypes.length
            ));
        }

        final Class<?> parameter = parameterTypes[0];
        // isAssignableFrom also admits subclasses of RequestException or Response.
        if (RequestException.class.isAssignableFrom(parameter) || Response.class.isAssignableFrom(parameter)) {
            // Grouped by the exact declared parameter class, so a subclass parameter gets its own
            // set rather than joining the base type's set.
            Set<SubscriberMethod> methods = methodsMap.get(parameter);
            if (methods == null) {
                methods = new HashSet<>();
                methodsMap.put(parameter, methods);
            }
            // requireNonNull throws if the method lacks @Subscribe, so only annotated methods may
            // be passed in. Identifiers default to {0}.
            final int[] identifier = Objects.requireNonNull(method.getAnnotation(Subscribe.class)).identifier();
            methods.add(new SubscriberMethod(method, identifier));
        } else {
            throw new IllegalArgumentException(String.format(
                    "Method %s has %s annotation but requires either a RequestException or a retrofit2.Response as " +
                            "parameter. Inheritances are also allowed",
                    method, Subscribe.class.getSimpleName()
            ));
        }
    }

    /**
     * The {@link Subscribe} methods of the listener's class and its superclasses (found once per
     * class, an overridden method once), grouped by parameter type as subscriptions bound to the
     * listener.
     */
    public static HashMap<Type, Set<Subscription>> findSubscriptions(final Object listener) {
        Map<Class<?>, Set<SubscriberMethod>> methods = cache.get(listener.getClass());
        if (methods == null) {
            methods = new HashMap<>();
            final Set<String> seen = new HashSet<>();
            for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (final Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Subscribe.class)
                            && seen.add(method.getName() + java.util.Arrays.toString(method.getParameterTypes()))) {
                        register(method, methods);
                    }
                }
            }
            cache.put(listener.getClass(), methods);
        }
        final HashMap<Type, Set<Subscription>> subscriptions = new HashMap<>();
        for (final Map.Entry<Class<?>, Set<SubscriberMethod>> entry : methods.entrySet()) {
            final Set<Subscription> bound = new HashSet<>();
            for (final SubscriberMethod method : entry.getValue()) {
                bound.add(new Subscription(listener, method));
            }
            subscriptions.put(entry.getKey(), bound);
        }
        return subscriptions;
    }
}
