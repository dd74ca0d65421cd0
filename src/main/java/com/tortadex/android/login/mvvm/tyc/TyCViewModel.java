/*
 * View model for the terms-and-conditions screen; it keeps the login repository and starts loading
 * its step from the constructor.
 */
package com.tortadex.android.login.mvvm.tyc;

import android.app.Application;

import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.golf.mvvm.ComponentViewModel;
import com.tortadex.android.login.repository.LoginRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class TyCViewModel extends ComponentViewModel {
    public final LoginRepository loginRepository;

    public TyCViewModel(LoginRepository loginRepository, Function2 function, StepEventManager stepEventManager, Application application) {
        super(stepEventManager, function, application);
        LandingUtils.checkParameterNotNull(loginRepository, "loginRepository");
        LandingUtils.checkParameterNotNull(application, "application");
        this.loginRepository = loginRepository;
        // Runs after the null checks and the field assignment, so loadStep receives a view model
        // whose repository is already set.
        TyCActivityKt.loadStep(this);
    }
}
