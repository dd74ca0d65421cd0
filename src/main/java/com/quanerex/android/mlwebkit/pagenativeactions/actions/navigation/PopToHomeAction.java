/*
 * Handles pop_to_home: it builds the home deeplink from the app scheme, launches it, and then
 * closes the current activity. execute checks for the hosting activity first and the scheme
 * second, and each missing case returns an error before anything is launched. After a successful
 * launch it finishes either the whole task affinity or only this activity. That choice is fixed
 * for one scheme and otherwise read from an experiment flag. If no activity handles the home
 * deeplink, the result is an error that quotes the link that was built.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.MeliDataExperiments;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.AppInfoApi;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames;

import kotlin.coroutines.Continuation;

public final class PopToHomeAction implements PageNativeAction {

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult jsResult;
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        // The activity comes from the context's fragmentManager field and the scheme from its
        // titleBar field; either may be null, and each null case gets its own error below.
        FragmentActivity activity = pageNativeActionContext.fragmentManager;
        AppInfoApi appInfoApi = pageNativeActionContext.titleBar;
        String appSchema = appInfoApi != null ? appInfoApi.appSchema : null;
        if (activity == null) {
            JsResult.Companion companion = JsResult.Companion;
            WebKitApiNames webKitApiNames = WebKitApiNames.INSTANCE;
            jsResult = companion.error(WebKitApiNames.activityLabel);
        } else if (appSchema == null || appSchema.length() == 0) {
            jsResult = JsResult.Companion.error("Was there an error with the app scheme. If the error persists report it to WebKit.");
        } else {
            boolean finishTask = false;
            // Success is set up front and replaced only if the launch throws, so both finish
            // branches report success.
            jsResult = JsResult.Companion.success();
            Context applicationContext = activity.getApplicationContext();
            String homeDeeplink = appSchema + "://home";
            LandingUtils.checkNotNullValue(applicationContext, "context");
            Uri uri = Uri.parse(homeDeeplink);
            LandingUtils.checkNotNullValue(uri, "parse(homeDeeplink)");
            // The SafeIntent is built from the application context and the parsed URI, and its
            // flags ask for a new task and no transition animation.
            Intent intent = new SafeIntent(applicationContext, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            LandingUtils.checkNotNullValue(intent, "SafeIntent(context, deep…AG_ACTIVITY_NO_ANIMATION)");
            try {
                activity.startActivity(intent);
                // For this one scheme the whole affinity is always finished and the experiment is
                // not consulted.
                if (LandingUtils.equalsNullSafe(appSchema, "mercadopago")) {
                    finishTask = true;
                } else {
                    // For other schemes, the navigation/tab_bar experiment's enabled value
                    // decides, defaulting to false; a null value leaves finishTask false.
                    Boolean tabBarEnabled = (Boolean) MeliDataExperiments.getInstance().getVariant(null, "navigation/tab_bar").getValue("enabled", Boolean.FALSE);
                    if (tabBarEnabled != null) {
                        finishTask = tabBarEnabled;
                    }
                }
                // finishAffinity closes this activity and the ones below it in the same task that
                // share its affinity; finish closes only this one.
                if (finishTask) {
                    activity.finishAffinity();
                } else {
                    activity.finish();
                }
            } catch (ActivityNotFoundException unused) {
                // Reached only if startActivity throws, so neither finish call runs and the
                // current screen stays open.
                jsResult = JsResult.Companion.error("The deeplink can't be handled by any screen. Check the deeplink scheme. - " + homeDeeplink);
            }
        }
        return jsResult;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "pop_to_home";
    }
}
