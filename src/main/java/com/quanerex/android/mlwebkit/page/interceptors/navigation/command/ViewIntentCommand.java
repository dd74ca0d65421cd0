/*
 * Starts an ACTION_VIEW intent for the URI and reports Handled. When no activity can take it, the
 * failure is logged with its throwable and Unhandled is returned, so the navigation isn't claimed.
 * Other exceptions from startActivity are not caught here.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import org.jetbrains.annotations.NotNull;

public final class ViewIntentCommand implements NavigationCommand {
    public final Context context;
    /**
     * Must be a WebkitLogger, since the failure path casts it.
     */
    public final Logger2 webkitLogger;

    public ViewIntentCommand(Context context, Logger2 webkitLogger) {
        this.context = context;
        this.webkitLogger = webkitLogger;
    }

    @Override
    public InterceptionResult handle(@NotNull Uri uri, @NotNull NavigationParams params) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
            return InterceptionResult.Handled;
        } catch (ActivityNotFoundException th) {
            ((WebkitLogger) webkitLogger).logErrorWithThrowable(th, "Could not find an activity that can handle the following URI: " + uri);
            return InterceptionResult.Unhandled;
        }
    }
}
