/*
 * Base type that RMSuccess and RMFailure extend. It declares no members.
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

public abstract class RMResult {
}
