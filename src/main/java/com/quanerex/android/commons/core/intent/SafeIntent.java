package com.quanerex.android.commons.core.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * <p>Intent that guarantees it will only match inside this app.</p>
 * <p>This intent, when used to start an activity, will match this app's package, and apply
 * {@link #setData(Uri)} enhancement in the process.</p>
 */
@Deprecated(since="30", forRemoval=true)
public class SafeIntent extends Intent {

    public SafeIntent(Context context) {
        this.context = context;
        // Pinning the package keeps resolution inside this app from construction on.
        setPackage(context.getPackageName());
    }

    @Override
    public final Intent setData(Uri data) {
        Intent intent = super.setData(data);
        // Below API 30, pin the intent to a single activity of this app when several match
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            List<ResolveInfo> list = this.context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // With a single match the package alone resolves it. An explicit class is set only
            // when several activities of this app match.
            if (list.size() > 1) {
                ResolveInfo info = (ResolveInfo) CollectionsKt.firstOrNull(list);
                if (info != null) {
                    intent.setClassName(this.context.getPackageName(), info.activityInfo.name);
                }
            }
        }
        return intent;
    }

    public SafeIntent(Context context, Uri uri) {
        this(context);
        // Runs after this(context), so the context field is already set when setData queries the
        // package manager.
        setData(uri);
    }

    public final Context context;
}
