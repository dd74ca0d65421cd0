package com.quanerex.android.security.security_ui.presentation.applock;

import android.os.CountDownTimer;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;

/**
 * The app lock's lockout count-down (the presenter's kind of the merged MultiTargetCountDownTimer,
 * which stays out): for 30 s the primary button counts down, then it is enabled again.
 */
public final class LockoutCountDownTimer extends CountDownTimer {
    public final AppLockPresenter presenter;

    public LockoutCountDownTimer(AppLockPresenter presenter) {
        super(30000L, 1000L);
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        AppLockActivity activity = presenter.activity;
        AndesButton button = activity.getPrimaryButton();
        button.setText(activity.getString(R.string.security_ui_lockout_fingerprint_button));
        button.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29,999 ms left shows 29. The counter string receives 0
        // and then the seconds as its format arguments.
        int seconds = (int) (millisUntilFinished / 1000L);
        AppLockActivity activity = presenter.activity;
        activity.getPrimaryButton().setText(activity.getString(R.string.security_ui_lockout_fingerprint_counter_button, 0,
            seconds));
    }
}
