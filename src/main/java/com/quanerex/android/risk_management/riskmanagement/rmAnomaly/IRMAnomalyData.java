/*
 * Contract for serializable anomaly records. Each one reports its anomaly kind and a string pair
 * describing the change to track.
 */
package com.quanerex.android.risk_management.riskmanagement.rmAnomaly;

import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyKind;

import java.io.Serializable;

import kotlin.Pair;

public interface IRMAnomalyData extends Serializable {
    RMAnomalyKind getAnomalyType();

    Pair<String, String> getTrackableChange();
}
