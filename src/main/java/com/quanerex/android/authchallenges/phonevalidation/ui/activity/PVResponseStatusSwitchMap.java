/*
 * Builds static lookup tables that map an enum constant's ordinal to a one-based case number. One
 * table covers code validation response statuses and one covers server error codes. Ordinals
 * without a case keep the array default of 0, which matches no case.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity;

import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponseStatus;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerErrorCode;

/**
 * Ordinal lookup tables for switches over the code validation status and server error code enums.
 */
public abstract class PVResponseStatusSwitchMap {
  public static final int[] $SwitchMap$com$mercadolibre$android$authchallenges$phonevalidation$data$model$PVCodeValidationResponseStatus;
  public static final int[] $SwitchMap$com$mercadolibre$android$authchallenges$phonevalidation$data$model$PVServerErrorCode;

  static {
    int[] is = new int[PVCodeValidationResponseStatus.values().length];
    // If a constant cannot be resolved at runtime, the NoSuchFieldError is swallowed and that slot
    // stays 0 instead of failing class initialisation.
    try {
      is[PVCodeValidationResponseStatus.SUCCESS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[PVCodeValidationResponseStatus.FAILURE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$mercadolibre$android$authchallenges$phonevalidation$data$model$PVCodeValidationResponseStatus = is;
    // This table gives ATTEMPTS_EXCEEDED case 1, while PVServerErrorSwitchMap gives it 2. Each
    // number only has to agree with the switch that reads its own table.
    int[] is1 = new int[PVServerErrorCode.values().length];
    try {
      is1[PVServerErrorCode.ATTEMPTS_EXCEEDED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$mercadolibre$android$authchallenges$phonevalidation$data$model$PVServerErrorCode = is1;
  }
}
