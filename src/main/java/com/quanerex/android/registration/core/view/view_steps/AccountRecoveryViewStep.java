/*
 * Shows the account recovery screen for a mapped step. apply turns the Step into an
 * AccountRecovery through the Mapper and fills in the user's email from the presenter's
 * registration parameters. It then records the screen in the presenter's navigation list. An
 * existing fragment's presenter gets the new model; otherwise a new fragment is created with the
 * model as an argument. Finally the screen is shown in the steps container through the fragment
 * back stack.
 */
package com.quanerex.android.registration.core.view.view_steps;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.AccountRecovery;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.mapping.Mapper;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.account_recovery.AccountRecoveryFragmentScreen;
import com.quanerex.android.registration.core.view.account_recovery.AccountRecoveryPresenter;

public final class AccountRecoveryViewStep extends ViewStep {

    public final Mapper mapper;
    public final Step step;

    public AccountRecoveryViewStep(Mapper mapper, Step step) {
        this.mapper = mapper;
        this.step = step;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        AccountRecovery accountRecovery = (AccountRecovery) mapper.map(step);
        // Appended on every apply, with no check against the last entry as the other screen steps
        // make.
        presenter.navigation.add("accountRecovery");
        accountRecovery.setUserEmail((String) presenter.registrationParams
                .get("user_registration-0.user.email"));

        RegistrationScreen registrationScreen = (RegistrationScreen) presenter.getView();
        FragmentManager fragmentManager = registrationScreen.getSupportFragmentManager();
        int defaultCode = AccountRecoveryFragmentScreen.DEFAULT_CODE;
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        // The fragment tag, the back stack name and the replace tag all use this same string,
        // which lets later calls find the fragment and pop back to it.
        AccountRecoveryFragmentScreen accountRecoveryScreen = (AccountRecoveryFragmentScreen) fragmentManager
                .findFragmentByTag("AccountRecoveryFragmentScreen");

        if (accountRecoveryScreen == null) {
            accountRecoveryScreen = new AccountRecoveryFragmentScreen();
            Bundle args = new Bundle();
            args.putSerializable("account_recovery_info", accountRecovery);
            accountRecoveryScreen.setArguments(args);
        } else {
            ((AccountRecoveryPresenter) accountRecoveryScreen.getPresenter()).accountRecovery = accountRecovery;
        }

        // Flag 0 pops the entries above the one named and leaves it on top; when a pop happened
        // the existing screen is shown and no transaction is committed.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate("AccountRecoveryFragmentScreen", 0);
        if (!fragmentPopped) { //fragment not in backstack, create it
            mFragmentTransaction.addToBackStack("AccountRecoveryFragmentScreen");
            // Enter, exit, pop-enter and pop-exit animations in that order, set before replace
            // because a transaction applies them only to operations added after the call.
            mFragmentTransaction.setCustomAnimations(R.anim.registration_slide_in_right, R.anim.registration_slide_out_left, R.anim.registration_slide_in_left, R.anim.registration_slide_out_right);
            mFragmentTransaction.replace(R.id.registration_screen_steps_container, accountRecoveryScreen, "AccountRecoveryFragmentScreen");
            mFragmentTransaction.commit();
        }

    }

    @Override
    public final Step getStep() {
        return step;
    }

    @Override
    public String toString() {
        return new StringBuilder("Mapper ").append(mapper).append("Step ").append(step).toString();
    }

}
