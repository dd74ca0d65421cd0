/*
 * Opens the system share sheet when a page asks to share, guarded by a remote feature flag and a
 * host pattern. execute reads and reports the flag, then sanitizes the url and title. It checks
 * both the url and the last page url recorded by SharedUrlStore against the pattern, and only then
 * starts a plain text chooser. Each outcome goes back to the page as a success or error result.
 */
package com.quanerex.android.cx.support.yoshi.util.share;

import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class ShareAction implements PageNativeAction {

    private static final String FEATURE_FLAG_SHARE_KEY = "cx_share_enabled";
    private static final String ACTION_MOBILE_SHARE = "cx_mobile_share";
    // Hosts whose pages may be shared; checked against both the shared url and the loaded page
    private static final String URL_REGEX =
        "^https?://(www|help)\\.shop\\.((com\\.(br|ar|pe|co|uy|mx|ve|bo|gt|pa|ec|sv|hn|ni|py|do))|cl|(co\\.cr))\\.example.*|^https?://(www|help)\\.payments\\.((com\\.(br|ar|pe|co|uy|mx|ve))|cl)\\.example.*|^http(s)?://s(hop|pay)\\.example.*";

    public ShareAction() {
    }

    @Nullable
    @Override
    public Object execute(@NonNull final NativeActionRequest nativeActionRequest,
        @NonNull final WebViewApi webViewApi, @NonNull final Continuation continuation) {
        // Requires a PageNativeActionContext; its context serves both the flag lookup and the
        // chooser launch.
        final Context context = ((PageNativeActionContext) webViewApi).context;

        final FlagProvider flagProvider = FeatureFlags.flagProvider;
        // With no flag provider configured, sharing stays disabled.
        boolean isShareEnabled = false;
        if (flagProvider != null) {
            isShareEnabled = flagProvider.isFlagEnabled(context, FEATURE_FLAG_SHARE_KEY, false);
        }
        // The evaluated value is reported whether or not a provider exists.
        FeatureFlags.trackFlag(FEATURE_FLAG_SHARE_KEY, isShareEnabled);

        final JsResult result;

        if (isShareEnabled) {
            // A missing argument becomes the text null through String.valueOf, and for the url
            // that then fails the pattern below.
            String url = String.valueOf(nativeActionRequest.args.get("url"));
            String title = String.valueOf(nativeActionRequest.args.get("title"));

            final UrlQuerySanitizer.ValueSanitizer sanitizer = UrlQuerySanitizer.getAllIllegal();
            final String sanitizedUrl = sanitizer.sanitize(url);
            // Allowing spaces, other whitespace and non-ASCII characters keeps an ordinary or
            // accented title readable, unlike the stricter url sanitizer.
            final String sanitizedText = new UrlQuerySanitizer.IllegalCharacterValueSanitizer(
                UrlQuerySanitizer.IllegalCharacterValueSanitizer.SPACE_OK |
                    UrlQuerySanitizer.IllegalCharacterValueSanitizer.OTHER_WHITESPACE_OK |
                    UrlQuerySanitizer.IllegalCharacterValueSanitizer.NON_7_BIT_ASCII_OK).sanitize(title);

            // Both checks must pass. For example, a matching url still yields invalid argument
            // when the recorded page url is empty or null, since null is read as the text null.
            // IGNORE_CASE lets upper-case schemes and hosts match.
            if (!new Regex(URL_REGEX, RegexOption.IGNORE_CASE).matches(sanitizedUrl)
                || !new Regex(URL_REGEX, RegexOption.IGNORE_CASE).matches(String.valueOf(SharedUrlStore.sharedUrl))) {
                result = JsResult.Companion.error("invalid argument");
            } else {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                // A missing title arrives as the text null, so the url is shared alone; otherwise
                // the title and url are joined on a new line.
                if (!Objects.equals(sanitizedText, "null")) {
                    intent.putExtra(Intent.EXTRA_TEXT, sanitizedText + "\n" + sanitizedUrl);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, sanitizedUrl);
                }

                intent.setType("text/plain");
                // Success means the chooser was launched, not that anything was actually shared.
                context.startActivity(Intent.createChooser(intent, null));
                result = JsResult.Companion.success();
            }
        } else {
            result = JsResult.Companion.error("share feature is disabled by flag");
        }
        return result;
    }

    @NonNull
    @Override
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @NonNull
    @Override
    public String getAction() {
        return ACTION_MOBILE_SHARE;
    }
}
