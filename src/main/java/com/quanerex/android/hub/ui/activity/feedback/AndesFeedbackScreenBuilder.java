package com.quanerex.android.hub.ui.activity.feedback;

import android.content.Context;

import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor;
import com.quanerex.android.andesui.feedback.screen.header.e;
import com.quanerex.android.andesui.feedback.screen.header.j;
import com.quanerex.android.andesui.feedback.screen.type.a;
import com.quanerex.android.andesui.feedback.screen.type.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Subclasses rebuild header from title and then call this base method. It always builds a green
 * screen from whatever header is set at that moment.
 */
public class AndesFeedbackScreenBuilder {

    public String title;

    public e header;

    public AndesFeedbackScreenBuilder() {
        this.title = "";
        this.header = new e(new j(""), null);
    }

    public AndesFeedbackScreenView buildWith(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        a screenType = new c(AndesFeedbackScreenColor.GREEN);
        e header = this.header;

        return new AndesFeedbackScreenView(context, screenType, header, null, null);
    }
}
