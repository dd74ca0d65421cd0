package com.quanerex.android.remedy.unified_onboarding.core.pending_result;

import androidx.emoji2.viewsintegration.b;

/**
 * Holds the activity result that arrived while no challenge fragment was attached, until the
 * fragment that asked for it handles it and clears it.
 */
public final class PendingResultHolder {
    public static final PendingResultHolder instance = new PendingResultHolder();

    public b result;
}
