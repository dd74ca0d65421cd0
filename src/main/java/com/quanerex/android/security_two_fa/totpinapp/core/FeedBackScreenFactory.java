package com.quanerex.android.security_two_fa.totpinapp.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAsset;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAssetStyle;
import com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenTypeSimple;

import kotlin.NoWhenBranchMatchedException;

/**
 * What a TOTP feedback screen shows (title, message, icon and status) and where it goes: the
 * container and the context that QrErrorObserver builds the andes feedback screen from.
 */
public final class FeedBackScreenFactory {

    /**
     * ERROR is the only constant.
     */
    public enum StatusFeedback {
        ERROR
    }

    public final String title;
    public final String message;
    public final int icon;
    public final StatusFeedback statusFeedback;
    public final ViewGroup container;
    public final Context context;

    public FeedBackScreenFactory(String title, String message, int icon, StatusFeedback statusFeedback, ViewGroup container, Context context) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.statusFeedback = statusFeedback;
        this.container = container;
        this.context = context;
    }

    /** The header image: the icon drawable as a round badge. */
    public final AndesFeedbackScreenAsset headerAsset(Context context) {
        Drawable drawable = context.getDrawable(this.icon);
        kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
        return new AndesFeedbackScreenAsset(drawable, AndesFeedbackScreenAssetStyle.c);
    }

    /** The screen type of the status: an error gets the red header band. */
    public final com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenType screenType() {
        switch (this.statusFeedback) {
            case ERROR:
                return new AndesFeedbackScreenTypeSimple(AndesFeedbackScreenColor.RED);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
