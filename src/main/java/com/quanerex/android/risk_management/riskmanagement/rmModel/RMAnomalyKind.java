package com.quanerex.android.risk_management.riskmanagement.rmModel;

/**
 * A kind of anomaly that the risk service takes, named on the wire by its description.
 */
public interface RMAnomalyKind {
    String getDescription();
}
