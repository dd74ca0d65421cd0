package com.quanerex.android.commons.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * This intent is always restricted to your own app. Below Android 11, if it resolves more than one activity,
 * one of them is set explicitly as the target.
 */
public class SafeIntent extends Intent {

    public final Context context;

    public SafeIntent(final Context context) {
        super();
        this.context = context;
        setPackage(context.getPackageName());
    }

    public SafeIntent(final Context context, final Uri uri) {
        this(context);
        setData(uri);
    }

    @Override
    public final Intent setData(final Uri data) {
        final Intent intent = super.setData(data);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() > 1) {
                final ResolveInfo info = (ResolveInfo) CollectionsKt.firstOrNull(activities);
                if (info != null) {
                    intent.setClassName(context.getPackageName(), info.activityInfo.name);
                }
            }
        }
        return intent;
    }
}
