/*
 * View model for the welcome screen that holds the login repository, the current site and a
 * SingleEventLiveData for the screen model; unlike the terms view model, it starts no loading when
 * constructed.
 */
package com.tortadex.android.login.mvvm.welcome;

import android.app.Application;

import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData;
import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.golf.mvvm.GolfViewModel;
import com.tortadex.android.login.repository.LoginRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class WelcomeViewModel extends GolfViewModel {
    public final String currentSite;

    public final SingleEventLiveData model;
    public final LoginRepository loginRepository;

    public WelcomeViewModel(LoginRepository loginRepository, String currentSite, Application application, Function2 function, StepEventManager stepEventManager) {
        super(stepEventManager, function, application);
        // The repository, site and application must be non-null, while the step manager and
        // function go to the superclass unchecked.
        LandingUtils.checkParameterNotNull(loginRepository, "loginRepository");
        LandingUtils.checkParameterNotNull(currentSite, "currentSite");
        LandingUtils.checkParameterNotNull(application, "application");
        this.loginRepository = loginRepository;
        this.currentSite = currentSite;
        this.model = new SingleEventLiveData();
    }
}
