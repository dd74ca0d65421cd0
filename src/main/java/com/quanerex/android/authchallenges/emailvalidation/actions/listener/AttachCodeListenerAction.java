/*
 * Serves the page's attach_code_listener action by storing the EmailValidationCapability given at
 * construction in the static field t.M. Each execute replaces whatever reference that field held
 * before, and the action reports success to the page.
 */
package com.quanerex.android.authchallenges.emailvalidation.actions.listener;

import androidx.activity.t;

import com.quanerex.android.authchallenges.emailvalidation.capabilities.EmailValidationCapability;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import java.lang.ref.WeakReference;

import kotlin.coroutines.Continuation;

public final class AttachCodeListenerAction implements PageNativeAction {
    public final String actionName;
    public final ActionFlags category;
    public final EmailValidationCapability completable;

    /**
     * Name and category are fixed here; only the capability varies, and it goes through
     * LandingUtils.checkParameterNotNull before it is stored.
     */
    public AttachCodeListenerAction(EmailValidationCapability completable) {
        LandingUtils.checkParameterNotNull(completable, "completable");
        this.completable = completable;
        this.actionName = "attach_code_listener";
        this.category = ActionFlags.FLAG_TWO;
    }

    @Override
    public ActionFlags getCategory() {
        return this.category;
    }

    @Override
    public String getAction() {
        return this.actionName;
    }

    @Override
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation<? super JsResult> continuation) {
        // Registers the completable as the current code listener, held weakly
        t.M = new WeakReference<>(this.completable);
        return JsResult.Companion.success();
    }
}
