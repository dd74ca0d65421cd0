/*
 * Stores the page's "url" and "context_id" arguments in local key-value storage under the team
 * "cx_mobile", and reports whether the context id was saved. The url is optional: it is written
 * only when it is a non-empty String, and the outcome of that write never changes the result. A
 * missing or non-String context id gives "meliphone_context_id not found". An empty one, or a
 * write that does not return Success, gives "not saved in Local Storage".
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import io.reactivex.internal.operators.observable.b;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

public final class SaveContextIdAction implements PageNativeAction {

    /**
     * When false, execute returns an error without reading arguments or touching storage.
     */
    public final boolean enabled;
    public final VoipTracker tracker;

    public SaveContextIdAction(boolean enabled) {
        this.enabled = enabled;
        this.tracker = new VoipTracker(new TrackSender());
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult.Companion companion;
        String contextId;
        if (!this.enabled) {
            JsResult.Companion companion2 = JsResult.Companion;
            return companion2.error("Meliphone is disabled");
        } else {
            String url = null;
            Object obj = nativeActionRequest.args.get("context_id");
            if (obj instanceof String) {
                contextId = (String) obj;
            } else {
                contextId = null;
            }
            Object obj2 = nativeActionRequest.args.get("url");
            if (obj2 instanceof String) {
                url = (String) obj2;
            }
            // Becomes true only when the context id write returns Success.
            boolean saved = false;
            String teamName = "cx_mobile";
            if (url != null && url.length() > 0) {
                TeamId teamId = new TeamId(teamName);
                // The StorageResult is unwrapped the same way for both properties: Failure gives
                // no handler, Success gives its value, and any other type throws
                // NoWhenBranchMatchedException.
                StorageResult urlStorage = b.H(new PropertyId("meliphone_url_call_frontend"), teamId);
                Object urlValue;
                if (urlStorage instanceof Failure) {
                    urlValue = null;
                } else {
                    if (!(urlStorage instanceof Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    urlValue = ((Success) urlStorage).value;
                }
                TransactionHandler transactionHandler = (TransactionHandler) urlValue;
                // With no handler the url is silently not stored, and the call goes on to the
                // context id.
                if (transactionHandler != null) {
                    ((DefaultKvsTransaction) transactionHandler).write(url);
                }
            }
            // Checked after the url write, so a url can be stored even when the call then fails
            // for a missing context id.
            if (contextId == null) {
                this.tracker.trackError("save_context_id", "meliphone_context_id not found");
                companion = JsResult.Companion;
                return companion.error("meliphone_context_id not found");
            }
            // An empty context id skips storage and leaves saved false; for example, context_id ""
            // returns "not saved in Local Storage", not "not found".
            if (contextId.length() > 0) {
                TeamId teamId = new TeamId(teamName);
                StorageResult contextIdStorage = b.H(new PropertyId("meliphone_context_id"), teamId);
                Object contextIdValue;
                if (contextIdStorage instanceof Failure) {
                    contextIdValue = null;
                } else {
                    if (!(contextIdStorage instanceof Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    contextIdValue = ((Success) contextIdStorage).value;
                }
                TransactionHandler transactionHandler2 = (TransactionHandler) contextIdValue;
                // A missing handler yields null here, and null is not a Success, so that case
                // reports not saved.
                StorageResult write = transactionHandler2 != null ? ((DefaultKvsTransaction) transactionHandler2).write(contextId) : null;
                saved = write instanceof Success;
            }
            if (saved) {
                this.tracker.trackSuccess("save_context_id");
                companion = JsResult.Companion;
                return companion.success();
            }
            this.tracker.trackError("save_context_id", "meliphone_context_id not saved in Local Storage");
            companion = JsResult.Companion;
            return companion.error("meliphone_context_id not saved in Local Storage");
        }
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public final String getAction() {
        // Action name the page uses; it is the same string as the storage property for the context
        // id.
        return "meliphone_context_id";
    }
}
