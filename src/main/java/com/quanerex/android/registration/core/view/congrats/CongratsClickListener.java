/*
 * One click handler for both company congrats buttons, told apart by an action code. Code 0 tracks
 * "complete later" and completes. Any other code tracks "complete fiscal data", posts a redirect
 * ActionTriggeredEvent carrying the target label, and then completes.
 */
package com.quanerex.android.registration.core.view.congrats;

import android.view.View;

import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;

public final class CongratsClickListener implements View.OnClickListener {
    public final int action;
    public final CompanyCongratsDelegate presenter;

    public CongratsClickListener(CompanyCongratsDelegate companyCongratsDelegate, int i) {
        this.action = i;
        this.presenter = companyCongratsDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any value other than 0 takes the default branch, so code 1 from the main button and any
        // other number behave the same.
        switch (this.action) {
            case 0:
                CompanyCongratsDelegate companyCongratsDelegate = this.presenter;
                ((RegistrationScreen) companyCongratsDelegate.listener).trackEvent(companyCongratsDelegate.congrats2.getActionCompleteFiscalDataLaterEventTrack());
                companyCongratsDelegate.complete();
                return;
            default:
                CompanyCongratsDelegate companyCongratsDelegate2 = this.presenter;
                ((RegistrationScreen) companyCongratsDelegate2.listener).trackEvent(companyCongratsDelegate2.congrats2.getActionCompleteFiscalDataEventTrack());
                // Posted before complete(), which may finish the activity.
                companyCongratsDelegate2.eventBus.post(new ActionTriggeredEvent("redirect", companyCongratsDelegate2.congrats2.getUriTargetActionLabel(), null, null));
                companyCongratsDelegate2.complete();
                return;
        }
    }
}
