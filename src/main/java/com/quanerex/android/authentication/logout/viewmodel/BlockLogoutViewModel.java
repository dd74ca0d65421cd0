/*
 * ViewModel that holds a countdown resource, a TimerScopeNotStop and a coroutine dispatcher. A
 * caller must set countDownResource before calling startCountDownTimer, which otherwise returns
 * without doing anything. When the resource is set, startCountDownTimer launches a coroutine on
 * the stored dispatcher and hands the resource to the coroutine body.
 */
package com.quanerex.android.authentication.logout.viewmodel;

import androidx.camera.core.impl.utils.executor.h;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.authentication.logout.domain.model.CountDownTimerResource;
import com.quanerex.android.authentication.shared.domain.timer.TimerScopeNotStop;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;


public final class BlockLogoutViewModel extends ViewModel {

    public final CoroutineDispatcher scope;
    public final TimerScopeNotStop countDownTimer;
    public CountDownTimerResource countDownResource;

    public BlockLogoutViewModel() {
        CoroutineDispatcher dispatcher = Dispatchers.c;
        LandingUtils.checkParameterNotNull(dispatcher, "dispatcher");
        this.scope = dispatcher;
        this.countDownTimer = new TimerScopeNotStop();
    }

    public final void startCountDownTimer() {
        // Copies the field into a local so the null check and the launched coroutine both see the
        // same resource, even if the field is reassigned meanwhile.
        CountDownTimerResource countDownTimerResource = countDownResource;
        if (countDownTimerResource == null) {
            return;
        }
        LandingUtils.startCoroutineAsync(h.E(this), scope, null, new BlockLogoutViewModel$startCountDownTimer$1(this, countDownTimerResource, null), 2);
    }
}
