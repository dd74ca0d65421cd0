package com.quanerex.android.mlwebkit.page.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.v2.core.errorscreen.ErrorScreenModel;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;

/**
 * Puts an error screen into the page's error container: a title, a message, the error code (owner
 * and value) and a retry button when there is something to retry. It replaces what the container held.
 */
public final class ErrorScreenRenderer {

    private ErrorScreenRenderer() {
    }

    /** The generic error screen. */
    public static void showGenericError(FrameLayout content, View.OnClickListener retryListener, ErrorCodeContext codeContext) {
        Context context = content.getContext();
        showCustomError(content, new ErrorScreenModel(context.getString(R.string.webkit_error_title),
                context.getString(R.string.webkit_error_subtitle), retryListener), codeContext);
    }

    /** An error screen with the page's own texts. */
    public static void showCustomError(FrameLayout content, ErrorScreenModel model, ErrorCodeContext codeContext) {
        Context context = content.getContext();
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        addText(screen, model.title);
        addText(screen, model.message);
        if (codeContext != null) {
            addText(screen, codeContext.errorValue == null ? codeContext.owner : codeContext.owner + "-" + codeContext.errorValue);
        }
        if (model.retryListener != null) {
            Button retry = new Button(context);
            retry.setText(R.string.webkit_error_retry);
            retry.setOnClickListener(model.retryListener);
            screen.addView(retry);
        }
        content.removeAllViews();
        content.addView(screen);
    }

    private static void addText(LinearLayout screen, String text) {
        TextView view = new TextView(screen.getContext());
        view.setText(text);
        screen.addView(view);
    }
}
