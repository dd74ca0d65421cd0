/*
 * Builds the feedback screen view for the hub. A public title and header are held as mutable
 * state, and buildWith turns the current header into an AndesFeedbackScreenView with a simple
 * green screen type. Subclasses set header from title and then call this buildWith, so title
 * reaches the screen only through a subclass.
 */
package com.quanerex.android.hub.ui.activity.feedback;

import android.content.Context;

import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText;
import com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenType;
import com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenTypeSimple;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class AndesFeedbackScreenBuilder {

    public String title;

    public AndesFeedbackScreenHeader header;

    public AndesFeedbackScreenBuilder() {
        this.title = "";
        // A new builder has empty text and no asset, so building without a subclass uses a header
        // with empty text.
        this.header = new AndesFeedbackScreenHeader(new AndesFeedbackScreenText(""), null);
    }

    public AndesFeedbackScreenView buildWith(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        // Every build uses the simple type in GREEN, so subclasses differ only in the header they
        // set.
        AndesFeedbackScreenType screenType = new AndesFeedbackScreenTypeSimple(AndesFeedbackScreenColor.GREEN);
        AndesFeedbackScreenHeader header = this.header;

        return new AndesFeedbackScreenView(context, screenType, header, null, null);
    }
}
