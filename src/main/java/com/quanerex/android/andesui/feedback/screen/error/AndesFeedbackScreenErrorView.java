package com.quanerex.android.andesui.feedback.screen.error;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.ui.widgets.ErrorView;

/**
 * The design system's full-screen error feedback for an error component: its image, title,
 * description with the error code to give support after it, and its action's button. The
 * component's view-created action runs once the view is built.
 */
public class AndesFeedbackScreenErrorView extends ErrorView {

    public AndesFeedbackScreenErrorView(Context context, FeedbackScreenErrorComponent component) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        FeedbackScreenErrorContent content = component.getContent();
        setImage(content.image);
        setTitle(content.title);
        String errorCode = component.getErrorCode();
        setSubtitle(errorCode == null ? content.description : content.description + " " + errorCode);
        if (content.action != null) {
            setButton(content.action.text, content.action.onClick);
        }
        // The feedback content: the error handler's retry takes its parent, this screen, away.
        getChildAt(0).setId(R.id.andes_feedback_content_constraint_layout);
        component.getOnViewCreated().invoke();
    }
}
