/*
 * Shows the account recovery step: a message with a primary and an optional action, built from the
 * AccountRecovery passed in the fragment arguments under "account_recovery_info". On attach the
 * hosting activity is captured as the step listener and later handed to the presenter, which keeps
 * the model. On each resume the model is read back to fill the layout, build the primary intent,
 * wire both click listeners, send the view tracking event and announce the message for
 * accessibility. The fragment instance is retained across activity recreation.
 */
package com.quanerex.android.registration.core.view.account_recovery;

import com.quanerex.android.registration.core.utils.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.tortadex.driver.R;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.registration.core.model.AccountRecovery;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.StepListener;
import com.quanerex.android.registration.core.view.core.BaseRegistrationFragment;
import com.quanerex.android.registration.core.view.default_step.StepTitleEvent;
import com.quanerex.android.ui.font.Font;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

public class AccountRecoveryFragmentScreen extends BaseRegistrationFragment<AccountRecoveryView, AccountRecoveryPresenter> implements AccountRecoveryView {
    public static final int DEFAULT_CODE = 0;
    /**
     * Application context, which outlives the activity; it is used to build the in-app intent.
     */
    public Context context;
    /**
     * The hosting activity. It stays null when the activity does not implement StepListener, and
     * onResume later casts it to RegistrationScreen.
     */
    public StepListener stepListener;

    @Override
    public final Presenter createPresenter() {
        // The arguments must carry a Serializable AccountRecovery under this key. The presenter
        // gets whatever stepListener holds at this moment.
        AccountRecovery accountRecovery = (AccountRecovery) getArguments().getSerializable("account_recovery_info");
        return new AccountRecoveryPresenter(accountRecovery, this.stepListener);
    }

    @Override
    public final MvpView getMvpView() {
        return this;
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        try {
            // A failed cast is only logged and leaves stepListener unchanged, so it can remain
            // null.
            this.stepListener = (StepListener) context2;
        } catch (ClassCastException unused) {
            context2.toString();
            Logger2.error("AccountRecoveryFragmentScreen");
        }
        this.context = context2.getApplicationContext();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance when the activity is recreated. onAttach runs again with the new
        // activity and refreshes stepListener and context.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.registration_account_recovery_step, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen used below is the presenter's view cast back to this class, and all widgets
        // are looked up on it.
        AccountRecoveryPresenter accountRecoveryPresenter = (AccountRecoveryPresenter) getPresenter();
        AccountRecoveryView recoveryView = (AccountRecoveryView) accountRecoveryPresenter.getView();
        AccountRecovery accountRecovery = accountRecoveryPresenter.accountRecovery;
        AccountRecoveryFragmentScreen screen = (AccountRecoveryFragmentScreen) recoveryView;
        TextView messageView = (TextView) screen.getView().findViewById(R.id.registration_account_recovery_message);
        Button mainButton = (Button) screen.getView().findViewById(R.id.registration_account_recovery_main_action);
        Button optionalButton = (Button) screen.getView().findViewById(R.id.registration_account_recovery_optional_action);
        Font font = Font.LIGHT;
        Font font1 = Font.REGULAR;
        // Posts an empty step title on the default EventBus for this step.
        de.greenrobot.event.EventBus.getDefault().post(new StepTitleEvent(""));
        messageView.setText(ViewUtils.fromHtml(accountRecovery.getMessage()));
        boolean externalRedirect;
        // Only a behaviour exactly equal to "redirect_external" counts as external. For example,
        // "redirect_external" builds a plain ACTION_VIEW intent for the target URI, while "" or
        // null builds the in-app SafeIntent.
        if (!TextUtils.isEmpty(accountRecovery.getPrimaryActionBehavior())
                && "redirect_external".equals(accountRecovery.getPrimaryActionBehavior())) {
            externalRedirect = true;
        } else {
            externalRedirect = false;
        }
        Intent intent;
        if (externalRedirect) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(accountRecovery.getTarget()));
        } else {
            // The in-app path wraps the target in a SafeIntent built on the application context
            // and adds the user's email under "EMAIL".
            intent = new SafeIntent(screen.context, Uri.parse(accountRecovery.getTarget()));
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("EMAIL", accountRecovery.getUserEmail());
        }
        mainButton.setText(accountRecovery.getPrimaryActionLabel());
        // The listener gets the intent and the redirect flag so it can decide whether an intent
        // with no handler is reported.
        mainButton.setOnClickListener(new AccountRecoveryClickListener(screen, accountRecovery, intent, externalRedirect));
        optionalButton.setText(accountRecovery.getOptionalActionLabel());
        // Click handler for the optional action
        optionalButton.setOnClickListener(new AccountRecoveryOptionalClickListener(screen, accountRecovery));
        screen.trackEvent(accountRecovery.getAccountRecoveryViewTrack());
        ((RegistrationScreen) screen.stepListener).hideFeedback();
        TextView announcedView = (TextView) ((AccountRecoveryFragmentScreen) (AccountRecoveryView) accountRecoveryPresenter.getView()).getView()
                .findViewById(R.id.registration_account_recovery_message);
        // Runs after the message text is set, so accessibility services read the recovery message
        // each time the step resumes.
        announcedView.announceForAccessibility(announcedView.getText());
    }
}
