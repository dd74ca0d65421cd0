/*
 * Runs one of several countdowns whose tick and finish work depend on kind, with target cast in
 * each branch to the type that kind expects. The constructors fix duration and tick interval:
 * kinds 0 and 1 refresh list header titles, 2 feeds timer and stop events to a phone validation
 * view model, 3 and 4 count down on a fingerprint button and then restore it, and any other kind
 * calls a Function0 target on finish. A target that does not match kind fails with
 * ClassCastException in the first callback that casts it.
 */
package com.tortadex.android.its.ui;

import android.os.CountDownTimer;

import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.transferscan.ui.ScannedListHeaderViewHolder;
import com.tortadex.driver.R;
import com.tortadex.its.model.component.TitleData;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStopEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVTimerEvent;
import com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel.PVCodeValidationViewModel;
import com.quanerex.android.security.security_ui.AppLockActivity;
import com.quanerex.android.security.security_ui.AppLockController;
import com.quanerex.android.security.security_ui.presentation.applock.AppLockPresenter;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class MultiTargetCountDownTimer extends CountDownTimer {
    /**
     * Selects the branch in onTick and onFinish; fixed at construction.
     */
    public final int kind;
    /**
     * Public and reassignable; it may stay null only for kinds that reach the default branches.
     */
    public Object target;

    /**
     * Three seconds with a tick each second; the holder fits kinds 0 and 1, whose onTick does
     * nothing.
     */
    public MultiTargetCountDownTimer(ListViewHolder target, int i) {
        super(3000L, 1000L);
        this.kind = i;
        this.target = target;
    }

    /**
     * Thirty seconds with half-second ticks, so each seconds value is usually posted twice, e.g.
     * 29,500 ms and 29,000 ms both give 30.
     */
    public MultiTargetCountDownTimer(PVCodeValidationViewModel target) {
        super(30000L, 500L);
        this.kind = 2;
        this.target = target;
    }

    public MultiTargetCountDownTimer(Object target, int i) {
        super(30000L, 1000L);
        this.kind = i;
        this.target = target;
    }

    /**
     * The short is widened to long before multiplying, so 90 gives 90,000 ms with one-second
     * ticks; target stays null, so onFinish does nothing unless a Function0 is assigned first.
     */
    public MultiTargetCountDownTimer(short timerMax) {
        super(timerMax * 1000L, 1000L);
        this.kind = 5;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                {
                    ScannedListHeaderHolder holder = (ScannedListHeaderHolder) this.target;
                    TitleData titleData = holder.title;
                    if (titleData != null) {
                        // A header without a title is left as it is.
                        holder.bindTitle(titleData);
                    }
                    return;
                }
            case 1:
                {
                    ScannedListHeaderViewHolder holder = (ScannedListHeaderViewHolder) this.target;
                    com.tortadex.transferscan.model.component.TitleData titleData = holder.title;
                    if (titleData != null) {
                        holder.bindTitle(titleData);
                    }
                    return;
                }
            case 2:
                ((PVCodeValidationViewModel) this.target).sendResult.l(new PVStopEvent());
                return;
            case 3:
                {
                    AppLockActivity activity = ((AppLockController) this.target).activity;
                    AndesButton button = activity.getFingerprintButton();
                    // Puts back the plain button label that onTick replaced with the countdown and
                    // enables the button again.
                    button.setText(activity.getString(R.string.security_ui_lockout_fingerprint_button));
                    button.setEnabled(true);
                    return;
                }
            case 4:
                {
                    com.quanerex.android.security.security_ui.presentation.applock.AppLockActivity activity = ((AppLockPresenter) this.target).activity;
                    AndesButton button = activity.getFingerprintButton();
                    button.setText(activity.getString(R.string.security_ui_lockout_fingerprint_button));
                    button.setEnabled(true);
                    return;
                }
            default:
                {
                    // Reached by kind 5 and any kind not listed above; a null target is skipped.
                    Function0 callback = (Function0) this.target;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Boxed once so it can be passed as a format argument in both fingerprint branches.
        Integer zero = 0;
        switch (this.kind) {
            case 2:
                ((PVCodeValidationViewModel) this.target).sendResult
                        .l(new PVTimerEvent(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1L));
                return;
            case 3:
                {
                    AppLockController controller = (AppLockController) this.target;
                    // Whole seconds left, truncated, so 2,900 ms shows 2; the format string gets 0
                    // and this count as its arguments.
                    int seconds = (int) (millisUntilFinished / 1000L);
                    AppLockActivity activity = controller.activity;
                    activity.getFingerprintButton().setText(activity.getString(R.string.security_ui_lockout_fingerprint_counter_button, zero,
                            Integer.valueOf(seconds)));
                    return;
                }
            case 4:
                {
                    AppLockPresenter presenter = (AppLockPresenter) this.target;
                    int seconds = (int) (millisUntilFinished / 1000L);
                    com.quanerex.android.security.security_ui.presentation.applock.AppLockActivity activity = presenter.activity;
                    activity.getFingerprintButton().setText(activity.getString(R.string.security_ui_lockout_fingerprint_counter_button, zero,
                            Integer.valueOf(seconds)));
                    return;
                }
            default:
                return;
        }
    }
}
