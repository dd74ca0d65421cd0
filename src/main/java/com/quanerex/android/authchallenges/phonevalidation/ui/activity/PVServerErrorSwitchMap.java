/*
 * A static table that maps PVServerErrorCode ordinals to cases 1 to 3 for INVALID_PHONE_NUMBER,
 * ATTEMPTS_EXCEEDED and PHONE_ALREADY_USED_BY_SAME_PERSON. Every other code maps to 0.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity;

import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerErrorCode;

/**
 * Ordinal lookup table for switches over the server error code enum.
 */
public abstract class PVServerErrorSwitchMap {
  public static final int[] $SwitchMap$com$mercadolibre$android$authchallenges$phonevalidation$data$model$PVServerErrorCode;

  static {
    // Sized by values().length so every ordinal is a valid index. Each assignment is guarded, so
    // an unresolvable constant leaves its slot at 0.
    int[] is = new int[PVServerErrorCode.values().length];
    try {
      is[PVServerErrorCode.INVALID_PHONE_NUMBER.ordinal()] = 1;
    } catch (NoSuchFieldError e1) {}
    try {
      is[PVServerErrorCode.ATTEMPTS_EXCEEDED.ordinal()] = 2;
    } catch (NoSuchFieldError e1) {}
    try {
      is[PVServerErrorCode.PHONE_ALREADY_USED_BY_SAME_PERSON.ordinal()] = 3;
    } catch (NoSuchFieldError e1) {}
    $SwitchMap$com$mercadolibre$android$authchallenges$phonevalidation$data$model$PVServerErrorCode = is;
  }
}
