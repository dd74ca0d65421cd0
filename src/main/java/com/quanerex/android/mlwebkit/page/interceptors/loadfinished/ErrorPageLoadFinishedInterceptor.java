/*
 * Chooses what the page screen shows when a load finishes. A load with no error renders
 * NoOpStateHolder.SECONDARY. If there is an error, nothing is rendered when the error data marks
 * x-errorux as "true" and the code is an HTTP error. Otherwise the code is sorted into a
 * WebkitPageError category and wrapped, with the URL and code, in a GenericErrorDescriptor. That
 * descriptor is rendered through an ErrorDescriptorHolder. Each path returns Unit.INSTANCE.
 */
package com.quanerex.android.mlwebkit.page.interceptors.loadfinished;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.page.ui.ErrorDescriptorHolder;
import com.quanerex.android.mlwebkit.page.ui.GenericErrorDescriptor;
import com.quanerex.android.mlwebkit.page.ui.NoOpStateHolder;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebKitPageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageError;
import com.quanerex.android.mlwebkit.page.util.PageUtilityHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class ErrorPageLoadFinishedInterceptor implements BeforeLoadUrlInterceptor {

    public final PageScreen pageUiModifier;
    /**
     * The reload function is handed only to the timeout and no-connection descriptors; every other
     * category gets null.
     */
    public final Function0 reloader;
    public final PageUtilityHolder errorFactory;

    public ErrorPageLoadFinishedInterceptor(@NotNull PageScreen pageUiModifier, @NotNull Function0 reloader, @NotNull PageUtilityHolder errorFactory) {
        this.pageUiModifier = pageUiModifier;
        this.reloader = reloader;
        this.errorFactory = errorFactory;
    }

    @Nullable
    @Override
    public final Object beforeLoadUrl(@Nullable String url, @Nullable WebErrorWithData webErrorWithData) {
        if (webErrorWithData != null) {
            Map<String, String> errorMetadataValuesMap = webErrorWithData.data;
            String errorMetadataValue;
            if (errorMetadataValuesMap != null) {
                // A null data map gives a null value, which never equals "true", so the error is
                // mapped and rendered as usual.
                errorMetadataValue = errorMetadataValuesMap.get("x-errorux");
            } else {
                errorMetadataValue = null;
            }
            // The web renders its own error UX for HTTP error codes
            if (Objects.equals(errorMetadataValue, "true")) {
                // IntRange is inclusive, so both 400 and 599 count. Example: x-errorux "true" with
                // code 503 returns here without rendering. The same flag with code -2 still falls
                // through to the mapping below.
                IntRange errorCodeRange = new IntRange(400, 599);
                Integer code = webErrorWithData.code;
                if (code != null && errorCodeRange.contains(code.intValue())) {
                    return Unit.INSTANCE;
                }
            }
            // Negative codes are WebViewClient error codes
            Integer code = webErrorWithData.code;
            GenericErrorDescriptor errorDescriptor;
            // The checks run in order and the first match wins, so these specific codes are caught
            // before the catch-all 400 to 599 range further down. For example, 404 becomes
            // INVALID_URL_ERROR, not SERVER_ERROR.
            if (code != null && (code == 400 || code == 404 || code == 405 || code == 415 || code == 414
                    || code == 412 || code == -12 || code == -10)) {
                errorDescriptor = new GenericErrorDescriptor(WebkitPageError.INVALID_URL_ERROR, webErrorWithData.url, webErrorWithData.code, null);
            } else if (code != null && (code == 401 || code == 403 || code == -4 || code == -5 || code == -3)) {
                errorDescriptor = new GenericErrorDescriptor(WebkitPageError.AUTHENTICATION_ERROR, webErrorWithData.url, webErrorWithData.code, null);
            } else if (code != null && code == -9) {
                errorDescriptor = new GenericErrorDescriptor(WebkitPageError.REDIRECT_LOOP_ERROR, webErrorWithData.url, webErrorWithData.code, null);
            } else if (code != null && (code == 429 || code == -15)) {
                errorDescriptor = new GenericErrorDescriptor(WebkitPageError.TOO_MANY_REQUESTS_ERROR, webErrorWithData.url, webErrorWithData.code, null);
            } else if (code != null && code == -16) {
                errorDescriptor = new GenericErrorDescriptor(WebkitPageError.UNSAFE_RESOURCE_ERROR, webErrorWithData.url, webErrorWithData.code, null);
            } else if (code != null && (code == 408 || code == -8)) {
                // Only this branch and the next pass the reloader, so only these descriptors carry
                // the reload function.
                errorDescriptor = new GenericErrorDescriptor(WebkitPageError.CONNECTION_TIMEOUT, webErrorWithData.url, webErrorWithData.code, reloader);
            } else if (code != null && code == -2) {
                errorDescriptor = new GenericErrorDescriptor(WebkitPageError.NOT_INTERNET_CONNECTION, webErrorWithData.url, webErrorWithData.code, reloader);
            } else {
                IntRange serverErrorRange = new IntRange(400, 599);
                // Any remaining code from 400 to 599, for example 402 or 500, lands in
                // SERVER_ERROR, and so do -6, -7 and -11. A null code, or one outside all of these
                // sets such as 302, becomes UNKNOWN_CLIENT_ERROR.
                if (code != null && (serverErrorRange.contains(code.intValue()) || code == -6 || code == -7 || code == -11)) {
                    errorDescriptor = new GenericErrorDescriptor(WebkitPageError.SERVER_ERROR, webErrorWithData.url, webErrorWithData.code, null);
                } else {
                    errorDescriptor = new GenericErrorDescriptor(WebkitPageError.UNKNOWN_CLIENT_ERROR, webErrorWithData.url, webErrorWithData.code, null);
                }
            }
            ErrorDescriptorHolder holder = new ErrorDescriptorHolder(errorDescriptor);
            ((WebKitPageScreen) pageUiModifier).render(holder);
            return Unit.INSTANCE;
        }
        ((WebKitPageScreen) pageUiModifier).render(NoOpStateHolder.SECONDARY);
        return Unit.INSTANCE;
    }
}
