/*
 * Observer for QrErrorActivity that handles two kinds of LiveData emission, chosen by the action
 * id fixed at construction. With id 0 it takes a QrErrorUIState, creates the activity's close and
 * go-home buttons, wires them to QrErrorClickListener ids 0 and 1, and builds an error feedback
 * screen inside the content layout. With any other id it takes an ApiResult and opens the
 * enrollment success or enrollment error activity, passing the view model's transaction id, then
 * finishes. Each path reads activity.viewModel, which must already be set.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import kotlin.jvm.internal.Intrinsics;
import com.quanerex.android.security_two_fa.totpinapp.api.ApiResult;
import com.quanerex.android.security_two_fa.totpinapp.api.Failure;
import com.quanerex.android.security_two_fa.totpinapp.api.Success;
import com.quanerex.android.security_two_fa.totpinapp.core.FeedBackScreenFactory;
import com.quanerex.android.security_two_fa.totpinapp.databinding.RootLayoutBinding;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate.QrErrorUIState;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrErrorViewModel;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class QrErrorObserver implements Observer {
    public final int actionId;
    public final QrErrorActivity activity;

    public QrErrorObserver(QrErrorActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenTextDescription description;
        // Id 0 expects QrErrorUIState emissions; every other id expects ApiResult. Passing the
        // wrong type fails the cast below.
        int i = this.actionId;
        if (i == 0) {
            QrErrorActivity qrErrorActivity = this.activity;
            QrErrorUIState qrErrorUIState = (QrErrorUIState) obj;
            Objects.requireNonNull(qrErrorActivity);
            // The primary button is labelled from the state's primaryButton and the secondary
            // button from secondaryButton, using the transparent hierarchy; both are stored on the
            // activity, so each emission replaces the previous pair.
            qrErrorActivity.closeButton = new AndesButton(qrErrorActivity, null, null, qrErrorUIState.primaryButton, 14);
            qrErrorActivity.goHomeButton = new AndesButton(qrErrorActivity, null, AndesButtonHierarchy.TRANSPARENT, qrErrorUIState.secondaryButton, 10);
            AndesButton andesButton = qrErrorActivity.closeButton;
            Intrinsics.checkNotNull(andesButton);
            // Listener id 0 runs the primary-action logic: rescan, enroll or home.
            andesButton.setOnClickListener(new QrErrorClickListener(qrErrorActivity, 0));
            AndesButton andesButton2 = qrErrorActivity.goHomeButton;
            Intrinsics.checkNotNull(andesButton2);
            // Listener id 1 always sends the user home.
            andesButton2.setOnClickListener(new QrErrorClickListener(qrErrorActivity, 1));
            String title = qrErrorUIState.title;
            String message = qrErrorUIState.description;
            int icon = qrErrorUIState.icon;
            FeedBackScreenFactory.StatusFeedback statusFeedback = FeedBackScreenFactory.StatusFeedback.ERROR;
            ConstraintLayout constraintLayout = qrErrorActivity.getBinding().contentLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.contentLayout");
            // The factory holds title, message, icon, the ERROR status, the target container and
            // the activity as context; its fields are read back below to build the screen.
            FeedBackScreenFactory screenBuilder = new FeedBackScreenFactory(title, message, icon, statusFeedback, constraintLayout, qrErrorActivity);
            AndesButton[] andesButtons = new AndesButton[2];
            AndesButton closeButton = qrErrorActivity.closeButton;
            Intrinsics.checkNotNull(closeButton);
            // The array order, close first and go home second, sets the order of the buttons in
            // the vertical group.
            andesButtons[0] = closeButton;
            AndesButton goHomeButton = qrErrorActivity.goHomeButton;
            Intrinsics.checkNotNull(goHomeButton);
            andesButtons[1] = goHomeButton;
            List andesButtonList = com.facebook.appevents.integrity.a.v(andesButtons);
            Intrinsics.checkNotNullParameter(andesButtonList, "andesButtonList");
            String descriptionText = screenBuilder.message;
            // If the message is null or fails the StringsKt.isBlank check, the header gets no description.
            if (descriptionText == null || StringsKt.isBlank(descriptionText)) {
                description = null;
            } else {
                description = new com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenTextDescription(screenBuilder.message);
            }
            // Buttons are stacked vertically in the order of andesButtonList.
            AndesButtonGroup andesButtonGroup = new AndesButtonGroup(screenBuilder.context, andesButtonList, AndesButtonGroupDistribution.VERTICAL, 4);
            com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions actions = new com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions(andesButtonGroup, null);
            Context context = screenBuilder.context;
            String titleText = screenBuilder.title;
            // A null title throws here, unlike the description, which is simply left out when
            // missing.
            Intrinsics.checkNotNull(titleText);
            com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText headerText = new com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText(titleText, description);
            // The header icon and the screen type both come from the factory, based on the icon
            // and status it was given.
            com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAsset asset = screenBuilder.headerAsset(screenBuilder.context);
            com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader header = new com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader(headerText, asset);
            com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenType feedbackScreenType = screenBuilder.screenType();
            AndesFeedbackScreenView feedbackScreenView = new AndesFeedbackScreenView(context, feedbackScreenType, header, null, actions);
            // addView appends, so each UI state delivered adds one more feedback view to the
            // content layout.
            screenBuilder.container.addView(feedbackScreenView);
            return;
        } else {
            // ApiResult branch: it reacts only to Success or Failure and ignores any other
            // subtype.
            QrErrorActivity qrErrorActivity2 = this.activity;
            ApiResult apiResult = (ApiResult) obj;
            Objects.requireNonNull(qrErrorActivity2);
            Intrinsics.checkNotNullParameter(apiResult, "response");
            if (apiResult instanceof Success) {
                // A Success result must carry a TransactionCode; its enrollment id is forwarded to
                // the success screen.
                TransactionCode transactionCode = (TransactionCode) ((Success) apiResult).content;
                Intent intent = new Intent(qrErrorActivity2, QrEnrollmentSuccessActivity.class);
                QrErrorViewModel qrErrorViewModel = qrErrorActivity2.viewModel;
                if (qrErrorViewModel != null) {
                    // Starts the success screen with the transaction id, the fixed client id
                    // enrollment_on_scan and the enrollment id, then finishes this activity so it
                    // leaves the back stack.
                    qrErrorActivity2.startActivity(intent.putExtra("transaction_id", qrErrorViewModel.getTransactionId()).putExtra("client_id", "enrollment_on_scan").putExtra("enrollment_id", transactionCode.getEnrollmentId()));
                    qrErrorActivity2.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else if (apiResult instanceof Failure) {
                com.quanerex.android.security_two_fa.totpinapp.model.Error error = apiResult.getError();
                Intent intent2 = new Intent(qrErrorActivity2, QrEnrollmentErrorActivity.class);
                QrErrorViewModel qrErrorViewModel2 = qrErrorActivity2.viewModel;
                if (qrErrorViewModel2 != null) {
                    // A Failure with no Error object still opens the error screen, with a null
                    // error_code extra.
                    qrErrorActivity2.startActivity(intent2.putExtra("transaction_id", qrErrorViewModel2.getTransactionId()).putExtra("client_id", "enrollment_on_scan").putExtra("error_code", error != null ? error.getCode() : null));
                    qrErrorActivity2.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else {
                return;
            }
        }
    }
}
