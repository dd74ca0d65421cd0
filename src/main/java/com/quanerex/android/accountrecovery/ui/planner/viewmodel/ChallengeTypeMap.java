/*
 * Builds, once at class load, an array indexed by ChallengeType ordinal for switches over
 * challenge types. EMAIL_VALIDATION maps to 1, CONTINUE_CANCEL_ATTEMPT to 2 and every other
 * constant to 0.
 */
package com.quanerex.android.accountrecovery.ui.planner.viewmodel;

import com.quanerex.android.accountrecovery.data.enum_.ChallengeType;

/**
 * Switch mapping for ChallengeType ordinals.
 */
public abstract class ChallengeTypeMap {
  public static final int[] $SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$ChallengeType;

  static {
    int[] mapping = new int[ChallengeType.values().length];
    try {
      mapping[ChallengeType.EMAIL_VALIDATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ChallengeType.CONTINUE_CANCEL_ATTEMPT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$ChallengeType = mapping;
  }
}
