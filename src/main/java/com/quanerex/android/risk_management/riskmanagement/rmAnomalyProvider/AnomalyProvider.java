/*
 * Two-step contract for reporting an anomaly. buildAnomalyParams turns the context and anomaly
 * data into a parameter map, and sendAnomaly hands that map to the service through a Continuation,
 * the Java-side shape of a Kotlin suspend call.
 */
package com.quanerex.android.risk_management.riskmanagement.rmAnomalyProvider;

import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData;
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.rmAnamalyBase.AnomalyContext;
import com.quanerex.android.risk_management.riskmanagement.rmNetworking.RMAnomalyService;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface AnomalyProvider {
    HashMap buildAnomalyParams(AnomalyContext anomalyContext, IRMAnomalyData anomalyData);

    Object sendAnomaly(RMAnomalyService anomalyService, HashMap params, Continuation continuation);
}
