/*
 * Answers the 'context_info' request with a JSON object holding three entries, 'device', 'os' and
 * 'app', each filled from ContextInfoUtils. Each value becomes an empty string when the helper
 * returns null or empty. The app entry needs the Android application context, reached through the
 * page context. The object is wrapped in a ContextInfoResult inside a JsResult, and a
 * JSONException while building it yields an error result instead.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.session;

import android.text.TextUtils;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ContextInfoUtils;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 'context_info' action: returns the device, OS and app information.
 */
public final class ContextInfoAction implements PageNativeAction {

    /**
     * Public and non-final, so it can be replaced after construction; execute reads whatever
     * instance is held at call time.
     */
    public ContextInfoUtils contextInfoUtils;

    public ContextInfoAction() {
        this.contextInfoUtils = new ContextInfoUtils();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getAction() {
        return "context_info";
    }

    /**
     * @inheritDoc
     */
    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public final Object execute(
        final NativeActionRequest action,
        final WebViewApi context,
        final Continuation callback
    ) {
        // The cast requires a PageNativeActionContext, since the app entry needs its Android
        // context.
        PageNativeActionContext pageContext = (PageNativeActionContext) context;
        JSONObject data = new JSONObject();
        try {
            data.put("device", valueOrEmpty(contextInfoUtils.getDeviceInfo()));
            data.put("os", valueOrEmpty(contextInfoUtils.getOsInfo()));
            data.put("app", valueOrEmpty(
                    contextInfoUtils.getAppInfo(pageContext.context.getApplicationContext())));
            // Reached only when all three puts succeed; the caller receives the whole object as
            // one result.
            return new JsResult(new ContextInfoResult(data));
        } catch (JSONException e) {
            // Any failed put discards the partial data, and only this message is returned.
            return JsResult.Companion.error("Parse error, it was not possible to "
                    + "obtain the device data, report to webkit.");
        }
    }

    public final String valueOrEmpty(String value) {
        // Returns "" for both null and empty input, so none of these keys ever holds a JSON null;
        // any other string is returned unchanged.
        return TextUtils.isEmpty(value) || value == null ? "" : value;
    }
}
