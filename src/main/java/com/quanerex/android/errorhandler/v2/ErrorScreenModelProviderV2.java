/*
 * Builds error-screen content the same way as the first provider. Here the retry action depends on
 * a RetryHandler flow, and the class uses the v2 ErrorScreenBuilder, the error_handler_core button
 * label and click tag 2. Title and subtitle come from the error data and the illustration from the
 * error type. The container only supplies a Context for drawables and the label.
 */
package com.quanerex.android.errorhandler.v2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.activity.e;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.presentation.flows.RetryHandler;
import com.quanerex.android.andesui.feedback.screen.actions.FeedbackScreenAction;
import com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent;
import com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorComponent;
import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.errorhandler.v2.core.errorscreen.ErrorScreenBuilder;

import kotlin.jvm.functions.Function0;

import de.greenrobot.event.g;

public final class ErrorScreenModelProviderV2 implements FeedbackScreenErrorComponent {
    public final UIErrorHandler.ErrorType errorType;
    public final g errorData;
    public final ViewGroup container;
    /**
     * Public and mutable; setting it to null before getContent is called removes the retry action.
     */
    public RetryHandler flow;

    @Override
    public final String getErrorCode() {
        return null;
    }

    public ErrorScreenModelProviderV2(UIErrorHandler.ErrorType errorType, ViewGroup viewGroup, g errorData, RetryHandler flow) {
        this.errorType = errorType;
        this.container = viewGroup;
        this.errorData = errorData;
        this.flow = flow;
    }

    @Override
    public final FeedbackScreenErrorContent getContent() {
        // The casts throw ClassCastException on non-String data, while null values pass through
        // unchanged.
        String title = (String) this.errorData.b_2;
        String subtitle = (String) this.errorData.a_3;
        Drawable image = null;
        FeedbackScreenAction retryAction = null;
        // CUSTOM, and any type besides NETWORKING and SERVER, leaves the image null; a null
        // errorType throws NullPointerException.
        switch (this.errorType) {
            case NETWORKING:
                ErrorScreenBuilder errorScreenBuilder = ErrorScreenBuilder.INSTANCE;
                Context context = this.container.getContext();
                image = ErrorScreenBuilder.getNetworkErrorImage(context);
                break;
            case SERVER:
                ErrorScreenBuilder errorScreenBuilder2 = ErrorScreenBuilder.INSTANCE;
                Context context2 = this.container.getContext();
                image = ErrorScreenBuilder.getServerErrorImage(context2);
                break;
        }
        if (this.flow != null) {
            Context context3 = this.container.getContext();
            String string = context3.getString(R.string.error_handler_core_button_label);
            // Tag 2 is passed with this provider where the first provider passes 1.
            retryAction = new FeedbackScreenAction(string, new TaggedClickListener(this, 2));
        }
        return new FeedbackScreenErrorContent(title, subtitle, image, retryAction);
    }

    @Override
    public final Function0 getOnViewCreated() {
        return new e(this, 2);
    }
}
