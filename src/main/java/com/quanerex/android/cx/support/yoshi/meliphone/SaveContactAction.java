/*
 * Opens the system screen for adding a contact, filled in with a fixed name from resources and the
 * phone number the page sends as "save_contact". The call returns success only when that screen
 * was started. It returns an error when the action is disabled, when the argument is missing or
 * not a String, or when the context has been cleared. Each outcome is tracked under
 * "save_contact_show".
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;
import android.content.Intent;

import com.tortadex.driver.R;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import java.lang.ref.WeakReference;

import kotlin.coroutines.Continuation;

public final class SaveContactAction implements PageNativeAction {

    /**
     * Held weakly; a cleared reference turns the call into an error rather than keeping the
     * context alive.
     */
    public final WeakReference contextRef;
    public final boolean enabled;
    public final String actionName = "meliphone_save_contact";
    public final ActionFlags actionCategory = ActionFlags.FLAG_TWO;
    public final VoipTracker tracker;

    public SaveContactAction(WeakReference weakReference, boolean enabled) {
        this.contextRef = weakReference;
        this.enabled = enabled;
        this.tracker = new VoipTracker(new TrackSender());
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult.Companion companion;
        Boolean bool;
        if (!this.enabled) {
            JsResult.Companion companion2 = JsResult.Companion;
            return companion2.error("Meliphone is disabled");
        } else {
            // A value that is not a String, such as a number, counts as absent and leads to the
            // error path.
            Object obj = nativeActionRequest.args.get("save_contact");
            // Stays null when no phone number was given; that case shares the error path with a
            // cleared context.
            Boolean shown = null;
            String phone = obj instanceof String ? (String) obj : null;
            if (phone != null) {
                Context context = (Context) this.contextRef.get();
                if (context != null) {
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    // Asks for the directory MIME type of raw contacts, so the activity that
                    // handles it inserts a new contact.
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    // A new task is required because the held Context
                    // may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The "name" and "phone" extras are the keys a contacts insert screen reads to
                    // fill in its fields.
                    intent.putExtra("name", context.getString(R.string.cx_support_yoshi_contact_name));
                    intent.putExtra("phone", phone);
                    context.startActivity(intent);
                    // On success the show is tracked twice, once here as info and again as success
                    // below.
                    this.tracker.trackInfo("save_contact_show", null);
                    bool = Boolean.valueOf(true);
                } else {
                    bool = Boolean.FALSE;
                }
                shown = bool;
            }
            // Both null (no number) and FALSE (no context) fail this check and fall through to the
            // error.
            if (LandingUtils.equalsNullSafe(shown, Boolean.TRUE)) {
                this.tracker.trackSuccess("save_contact_show");
                companion = JsResult.Companion;
                return companion.success();
            }
            this.tracker.trackError("save_contact_show", (String) null);
            companion = JsResult.Companion;
            return companion.error("Error when show save contact dialog");
        }
    }

    @Override
    public final ActionFlags getCategory() {
        return this.actionCategory;
    }

    @Override
    public final String getAction() {
        return this.actionName;
    }
}
