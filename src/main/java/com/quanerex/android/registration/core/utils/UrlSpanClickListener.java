/*
 * Clickable span that opens a URLSpan's target inside TyCWebViewActivity, passing the URL under
 * the "url" extra.
 */
package com.quanerex.android.registration.core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.quanerex.android.registration.core.view.custom.NoUnderlineClickableSpan;
import com.quanerex.android.registration.core.view.webview.TyCWebViewActivity;

public final class UrlSpanClickListener extends NoUnderlineClickableSpan {

    public final URLSpan span;
    public final Context context;

    public UrlSpanClickListener(final URLSpan span, final Context context) {
        this.span = span;
        this.context = context;
    }

    @Override
    public final void onClick(final View widget) {
        final String url = span.getURL();
        // A span without a URL makes the click do nothing.
        if (url != null) {
            final Intent intent = new Intent(context, TyCWebViewActivity.class);
            intent.putExtra("url", url);
            // Needed because the context may not be an Activity, and Android rejects startActivity
            // from a non-Activity context without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
