/*
 * Implements the clipboard contract on the platform ClipboardManager, which is obtained from the
 * Context through an extension helper at the start of every call. All three operations follow the
 * same pattern: null-check the arguments, then run the platform calls inside a try that catches
 * any Exception, reports it and rethrows a typed clipboard exception with the original as cause.
 * The argument checks sit before the try, so a failed check is neither reported nor wrapped.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.ClipboardManagerExtensionPropertyKt;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardReadException;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardWriteException;

import java.util.Collections;


/**
 * Reads and writes plain text through the platform ClipboardManager; each failure is passed to
 * the app's error tracking (k.m) and then rethrown as a clipboard exception.
 */
public final class ClipboardProviderImpl implements ClipboardProvider {


    /**
     * The wrapped ClipboardWriteException escapes even though this signature declares nothing, so
     * a caller that catches only RuntimeException will not catch it.
     */
    @Override
    public final void setClipboardText(Context context, String text) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(text, "text");
        try {
            ClipboardManager clipboardManager = ClipboardManagerExtensionPropertyKt.getClipboardManager(context);
            // The same string serves as both the clip label and its content.
            ClipData data = ClipData.newPlainText(text, text);
            LandingUtils.checkNotNullValue(data, "newPlainText(label, text)");
            clipboardManager.setPrimaryClip(data);
        } catch (Exception e) {
            // The failure is reported before the throw, so it is recorded even if a caller later
            // swallows the exception.
            k.m.addCustomError("Failure while writing clipboard", Collections.singletonMap("exception", e));
            // The interface declares no checked exception, so the failure is thrown unchecked.
            throw ClipboardProviderImpl.<RuntimeException>sneakyThrow(new ClipboardWriteException("Failure while writing clipboard", e));
        }
    }

    @Override
    public void cleanClipboard(Context context) throws ClipboardWriteException {
        LandingUtils.checkParameterNotNull(context, "context");
        try {
            ClipboardManager clipboardManager = ClipboardManagerExtensionPropertyKt.getClipboardManager(context);
            // clearPrimaryClip exists only from API 28 (Android P); calling it on older devices
            // would fail at runtime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboardManager.clearPrimaryClip();
            } else {
                // Older platforms cannot clear the clip, so it is replaced with an empty one.
                ClipData data = ClipData.newPlainText("", "");
                LandingUtils.checkNotNullValue(data, "newPlainText(label, text)");
                clipboardManager.setPrimaryClip(data);
            }
        } catch (Exception e) {
            k.m.addCustomError("Failure while writing clipboard", Collections.singletonMap("exception", e));
            throw new ClipboardWriteException("Failure while writing clipboard", e);
        }
    }

    /**
     * Returns null, not an exception, when there is no clip, no first item or no text. A clip with
     * zero items makes getItemAt(0) throw, which is then wrapped as a ClipboardReadException.
     */
    @Override
    public String getClipboardText(Context context) throws ClipboardReadException {
        LandingUtils.checkParameterNotNull(context, "context");
        try {
            ClipboardManager clipboardManager = ClipboardManagerExtensionPropertyKt.getClipboardManager(context);
            // getPrimaryClip can return null, for example when the clipboard is empty, so each
            // step is null-checked before it is used.
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            CharSequence text = null;
            if (primaryClip != null) {
                // Only the first item is read; any further items in the clip are ignored.
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt != null) {
                    // getText is null for items that carry only a URI or an intent, and that case
                    // falls through to the null return.
                    text = itemAt.getText();
                }
            }
            if (text != null) {
                return text.toString();
            }
            return null;
        } catch (Exception e) {
            k.m.addCustomError("Failure while reading clipboard", Collections.singletonMap("exception", e));
            throw new ClipboardReadException("Failure while reading clipboard", e);
        }
    }

    /**
     * Rethrows any Throwable past the compiler's checked-exception rule. At the call site T is
     * inferred as RuntimeException, and the cast is erased at runtime, so the original exception
     * object propagates unchanged. The RuntimeException return type lets callers write "throw
     * sneakyThrow(...)" so the compiler sees control end there; the method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
