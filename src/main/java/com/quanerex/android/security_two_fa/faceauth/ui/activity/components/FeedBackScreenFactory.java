package com.quanerex.android.security_two_fa.faceauth.ui.activity.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAsset;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAssetStyle;
import com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenTypeSimple;

import kotlin.NoWhenBranchMatchedException;

/**
 * What the face validation's feedback screen shows (title, description and status) and where it
 * goes: the container and the context that FaceAuthErrorActivity builds the andes feedback screen
 * from.
 */
public final class FeedBackScreenFactory {

    /**
     * ERROR is the only constant, and StatusFeedbackSwitchMap maps its ordinal to 1.
     */
    public enum StatusFeedback {
        ERROR
    }

    public final String title;
    public final String description;
    public final StatusFeedback statusFeedback;
    public final ViewGroup container;
    public final Context context;

    public FeedBackScreenFactory(String title, String description, StatusFeedback statusFeedback, ViewGroup container, Context context) {
        this.title = title;
        this.description = description;
        this.statusFeedback = statusFeedback;
        this.container = container;
        this.context = context;
    }

    /** The header image: the face validation's error icon as a round badge. */
    public final AndesFeedbackScreenAsset headerAsset(Context context) {
        Drawable drawable = context.getDrawable(R.drawable.security_two_fa_faceauth_ic_error);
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
