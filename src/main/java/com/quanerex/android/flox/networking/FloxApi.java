package com.quanerex.android.flox.networking;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import java.util.Map;

import retrofit2.c;
import retrofit2.http.f;
import retrofit2.http.j;
import retrofit2.http.n;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.s;
import retrofit2.http.u;

/**
 * There is one method per verb named in the method, each with a RuntimeMarker twin that takes
 * identical parameters; change the two together.
 */
public interface FloxApi {
    /**
     * The whole path comes from str through the "{uri}" template, declared with encoded = true, so
     * callers pass it already encoded.
     */
    @retrofit2.http.b("{uri}")
    c<FloxEvent> deleteEvent(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2);

    @RuntimeMarker
    @retrofit2.http.b("{uri}")
    c<FloxEvent> deleteEventAuthenticated(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2);

    @f("{uri}")
    c<FloxEvent> getEvent(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2);

    @RuntimeMarker
    @f("{uri}")
    c<FloxEvent> getEventAuthenticated(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2);

    /**
     * patch, post and put take a fourth map after the same three as get and delete. The maps keep
     * the same order in every method.
     */
    @n("{uri}")
    c<FloxEvent> patchEvent(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2, @retrofit2.http.a Map<String, Object> map3);

    @RuntimeMarker
    @n("{uri}")
    c<FloxEvent> patchEventAuthenticated(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2, @retrofit2.http.a Map<String, Object> map3);

    @o("{uri}")
    c<FloxEvent> postEvent(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2, @retrofit2.http.a Map<String, Object> map3);

    @RuntimeMarker
    @o("{uri}")
    c<FloxEvent> postEventAuthenticated(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2, @retrofit2.http.a Map<String, Object> map3);

    @p("{uri}")
    c<FloxEvent> putEvent(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2, @retrofit2.http.a Map<String, Object> map3);

    @RuntimeMarker
    @p("{uri}")
    c<FloxEvent> putEventAuthenticated(@j Map<String, Object> map, @s(encoded = true, value = "uri") String str, @u Map<String, Object> map2, @retrofit2.http.a Map<String, Object> map3);
}
