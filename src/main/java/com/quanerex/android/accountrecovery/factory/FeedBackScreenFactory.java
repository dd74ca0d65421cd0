package com.quanerex.android.accountrecovery.factory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * Builds the account recovery feedback screen (icon, title, description and buttons) into a
 * container.
 */
public final class FeedBackScreenFactory {

    /**
     * SUCCESS is the only constant, so its ordinal is 0.
     */
    public enum StatusFeedback {
        SUCCESS
    }

    private final StatusFeedback statusFeedback;
    private final String title;
    private final String description;
    private final int iconResId;
    private final List buttonsList;

    public FeedBackScreenFactory(StatusFeedback statusFeedback, String title, String description, int iconResId, List buttonsList) {
        // A null status, title or buttons list is checked here; description may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusFeedback, "statusFeedback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonsList, "buttonsList");
        this.statusFeedback = statusFeedback;
        this.title = title;
        this.description = description;
        this.iconResId = iconResId;
        this.buttonsList = buttonsList;
    }

    public final void a(Context context, ViewGroup viewGroup) {
        AndesFeedbackScreenColor screenColor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The header gets no description when description is null or when StringsKt.isBlank returns true for
        // it.
        com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText headerText = new com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText(this.title, this.description == null || StringsKt.isBlank(this.description) ? null : new com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenTextDescription(this.description));
        // iconResId is used as a drawable resource id, and the result is passed to h before use.
        Drawable drawable = context.getDrawable(this.iconResId);
        kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
        com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader screenHeader = new com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader(headerText, new com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAsset(drawable, com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAssetStyle.c));
        List buttons = this.buttonsList;
        AndesButtonGroupDistribution distribution = AndesButtonGroupDistribution.VERTICAL;
        com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions screenActions = new com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions(new AndesButtonGroup(context, buttons, distribution, 4), null);
        // Only SUCCESS maps to a color. Any other status throws NoWhenBranchMatchedException
        // before the view is added.
        switch (this.statusFeedback) {
            case SUCCESS:
                screenColor = AndesFeedbackScreenColor.GREEN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        viewGroup.addView(new AndesFeedbackScreenView(context, new com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenTypeSimple(screenColor), screenHeader, null, screenActions));
    }
}
