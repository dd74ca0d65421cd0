package com.tortadex.android.its.ui;

import android.os.CountDownTimer;

/**
 * The title timer of the scanned-list headers (the role of kinds 0 and 1 of the merged
 * MultiTargetCountDownTimer): three seconds after a SWAP_TITLE status it runs the given action,
 * which shows the header's main title again. Ticks do nothing.
 */
public final class TitleRestoreTimer extends CountDownTimer {
    private final Runnable restoreTitle;

    public TitleRestoreTimer(Runnable restoreTitle) {
        super(3000L, 1000L);
        this.restoreTitle = restoreTitle;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        restoreTitle.run();
    }
}
