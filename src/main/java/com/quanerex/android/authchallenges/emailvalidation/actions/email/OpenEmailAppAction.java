/*
 * Serves the page's open_mail_app action by launching a mail app for the user. It asks the package
 * manager which activities handle a mailto: view intent and drops those whose package name begins
 * with an excluded name. It then either launches the one remaining app directly or shows a chooser
 * built from the remaining apps' launch intents. Both paths record package names through
 * AuthChallengesTracker before starting anything, and execute returns success to the page after
 * either path.
 */
package com.quanerex.android.authchallenges.emailvalidation.actions.email;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.tortadex.driver.R;
import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker;
import com.quanerex.android.authchallenges.phonevalidation.tracking.openemailapp.OpenEmailAppTracking;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class OpenEmailAppAction implements PageNativeAction {
    @Override
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public String getAction() {
        return "open_mail_app";
    }

    @Override
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation<? super JsResult> continuation) {
        // The cast assumes the page passes a PageNativeActionContext; the Context it carries
        // starts every activity here.
        Context context = ((PageNativeActionContext) webViewApi).context;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        List<String> excludedPackageNames = com.facebook.appevents.integrity.a.v(new String[]{"mercadolibre", "mercadopago", "fallback"});
        // Flags 0 requests no extra match filters, so the list holds each activity registered to
        // view a mailto: URI.
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        LandingUtils.checkNotNullValue(queryIntentActivities, "packageManager\n         \u2026ctivities(emailIntent, 0)");
        // Keep only the mail apps whose package does not match one of the excluded names
        ArrayList<ResolveInfo> emailApps = new ArrayList<>();
        // Matching is a case-sensitive prefix test: with the excluded name "fallback", a package
        // named fallback.mail is dropped while Fallback.mail and mail.fallback are kept.
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            boolean keep = true;
            for (String excluded : excludedPackageNames) {
                String packageName = resolveInfo.activityInfo.packageName;
                LandingUtils.checkNotNullValue(packageName, "it.activityInfo.packageName");
                if (StringsKt.startsWith(packageName, excluded, false)) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                emailApps.add(resolveInfo);
            }
        }
        // Exactly one remaining app is opened without asking. Zero apps, like two or more, fall
        // through to the chooser, which then has no initial intents to offer.
        if (emailApps.size() == 1) {
            String packageName = emailApps.get(0).activityInfo.packageName;
            LandingUtils.checkNotNullValue(packageName, "packageName");
            // A package with no launcher activity yields null here; the choice is still tracked,
            // but no activity is started.
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                // NEW_TASK is needed to start an activity from a Context that is not an Activity.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            AuthChallengesTracker.instance.track(new OpenEmailAppTracking(new String[]{packageName}));
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
            }
        } else {
            // The chooser's entries are supplied through EXTRA_INITIAL_INTENTS below, each
            // LabeledIntent carrying the app's label and icon.
            Intent createChooser = Intent.createChooser(new Intent(), context.getString(R.string.authchallenges_choose_email_app));
            // Sized to the remaining app count; this name list, not the chooser list, is what gets
            // tracked.
            ArrayList<String> packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailApps, 10));
            for (ResolveInfo resolveInfo : emailApps) {
                packageNames.add(resolveInfo.activityInfo.packageName);
            }
            String[] strArr = packageNames.toArray(new String[0]);
            ArrayList<LabeledIntent> labeledIntents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailApps, 10));
            for (ResolveInfo resolveInfo : emailApps) {
                String packageName = resolveInfo.activityInfo.packageName;
                LandingUtils.checkNotNullValue(packageName, "packageName");
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                // Apps without a launch intent are left out of the chooser but remain in the
                // tracked names, so the two lists can differ in length.
                if (launchIntentForPackage != null) {
                    labeledIntents.add(new LabeledIntent(launchIntentForPackage, packageName, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
                }
            }
            LabeledIntent[] array = labeledIntents.toArray(new LabeledIntent[0]);
            AuthChallengesTracker.instance.track(new OpenEmailAppTracking(strArr));
            createChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) array);
            createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }
        // Success is returned directly, without suspending, so the page learns only that the
        // action ran, not which app, if any, opened.
        return JsResult.Companion.success();
    }
}
