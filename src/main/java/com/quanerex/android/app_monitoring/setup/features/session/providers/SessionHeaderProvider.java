package com.quanerex.android.app_monitoring.setup.features.session.providers;

import com.facebook.cache.common.e;

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Proveedor para gestionar la sesión de observabilidad de WebKit.
 * 
 * Esta clase es responsable de:
 * - Almacenar y proveer el ID de sesión de observabilidad
 * - Interceptar requests de WebKit para agregar headers de sesión
 * - Controlar si la funcionalidad está habilitada mediante feature flags
 */
public final class SessionHeaderProvider implements SessionIdConsumer, ResourceRequestInterceptor {
    public final FeatureEnabler featureEnabler;
    /**
     * Stays null until setSessionId runs with the flag enabled; while it is null, intercept
     * returns requests as they came in.
     */
    public String sessionId;

    public static final e sharedLock = new e();

    public static final Lazy sharedInstance = LazyKt.lazy(WebkitObservabilityProviderShared.INSTANCE);

    /**
     * Constructor que recibe un FeatureEnabler.
     * @param featureEnabler Utilizado para comprobar si la funcionalidad está habilitada.
     */
    public SessionHeaderProvider(FeatureEnabler featureEnabler) {
        this.featureEnabler = featureEnabler;
    }

    /**
     * Guarda el sessionId si la funcionalidad está habilitada.
     * @param identifier El ID de la sesión.
     */
    @Override
    public final void setSessionId(String identifier) {
        LandingUtils.checkParameterNotNull(identifier, "identifier");
        // When the flag is off, the identifier is dropped and any earlier value is kept. It is not
        // cleared.
        if (featureEnabler.isEnabled()) {
            sessionId = identifier;
        }
    }

    /**
     * Intercepta el request y si existe un sessionId, lo agrega a los headers.
     * @param request El request de WebKit original.
     * @param continuation La Continuation para la ejecución asincrónica.
     * @return El request original o una copia con el header agregado.
     */
    @Override
    public final Object intercept(WebKitRequest request, Continuation continuation) {
        // Read once into a local so that the null check and the header use the same value, even if
        // setSessionId runs in between.
        String localSessionId = sessionId;
        if (localSessionId != null) {
            // Returns a copy whose headers are the original ones plus x-frontend-session-id.
            return WebKitRequest.copy(
                request,
                null,
                MapsKt.plus(request.headers, new Pair("x-frontend-session-id", localSessionId)),
                1
            );
        }
        return request;
    }
}
