/*
 * Turns a share step event into a system share-sheet Intent and passes it to a caller-supplied
 * launcher. The event's body becomes the sent text and its share type supplies the MIME type. The
 * launcher alone decides how the resulting Intent is started.
 */
package com.tortadex.android.components.event.command;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.event.step.ShareTextEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareTextEventCommand implements StepEventCommand {

    @NonNull
    private final Function1<Intent, Unit> startShareAction;
    public ShareTextEventCommand(@NotNull Function1<? super Intent, Unit> startShareAction) {
        LandingUtils.checkParameterNotNull(startShareAction, "startShareAction");

        // Narrows the contravariant parameter type; a function that accepts a supertype of Intent
        // also accepts an Intent.
        this.startShareAction = (Function1<Intent, Unit>) startShareAction;
    }

    @Override
    public void execute(@NotNull StepEvent event, @Nullable Map<String, ? extends Object> outputs) {
        LandingUtils.checkParameterNotNull(event, "event");
        ShareTextEvent e = (ShareTextEvent) event;

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // NEW_TASK lets the send Intent be started from a context that is not an activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, e.getBodyToShare());
        shareIntent.setType(e.getShareType().getMimeType());
        // The launcher receives the chooser Intent, which wraps the send Intent, and the chooser
        // is given a null title.
        shareIntent = Intent.createChooser(shareIntent, (CharSequence) null);
        this.startShareAction.invoke(shareIntent);
    }

}
