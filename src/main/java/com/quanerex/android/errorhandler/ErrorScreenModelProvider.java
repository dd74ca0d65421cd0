/*
 * Builds the content for an error feedback screen from an error type, the error data and an
 * optional retry listener. getContent reads the title and subtitle from the error data and picks a
 * network or server illustration through ErrorScreenBuilder. It adds a labelled retry action only
 * while a listener is set. The container is held only to reach a Context for drawables and
 * strings.
 */
package com.quanerex.android.errorhandler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.activity.e;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.feedback.screen.actions.FeedbackScreenAction;
import com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent;
import com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorComponent;
import com.quanerex.android.errorhandler.core.errorscreen.ErrorScreenBuilder;

import de.greenrobot.event.g;

import kotlin.jvm.functions.Function0;

public final class ErrorScreenModelProvider implements FeedbackScreenErrorComponent {
    public final UIErrorHandler.ErrorType errorType;
    public final g errorData;
    public final ViewGroup container;
    /**
     * Public and not final, so it can be set or cleared after construction; getContent checks it
     * again on every call.
     */
    public RetryListener retryListener;

    @Override
    public final String getErrorCode() {
        return null;
    }

    public ErrorScreenModelProvider(UIErrorHandler.ErrorType errorType, ViewGroup viewGroup, g errorData, RetryListener retryListener) {
        this.errorType = errorType;
        this.container = viewGroup;
        this.errorData = errorData;
        this.retryListener = retryListener;
    }

    @Override
    public final FeedbackScreenErrorContent getContent() {
        // Both casts let null through but throw ClassCastException if the error data holds a
        // non-String value.
        String title = (String) this.errorData.b_2;
        String subtitle = (String) this.errorData.a_3;
        Drawable image = null;
        // Tag 1 is handed to TaggedClickListener together with this provider; the v2 provider
        // passes 2 instead.
        int listenerTag = 1;
        FeedbackScreenAction retryAction = null;
        // A null errorType throws NullPointerException here; every type other than NETWORKING and
        // SERVER keeps a null image.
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
        if (this.retryListener != null) {
            Context context3 = this.container.getContext();
            String string = context3.getString(R.string.ui_components_errorhandler_button_label);
            retryAction = new FeedbackScreenAction(string, new TaggedClickListener(this, listenerTag));
        }
        return new FeedbackScreenErrorContent(title, subtitle, image, retryAction);
    }

    @Override
    public final Function0 getOnViewCreated() {
        return new e(this, 1);
    }
}
