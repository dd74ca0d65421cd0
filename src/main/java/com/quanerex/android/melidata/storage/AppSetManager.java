package com.quanerex.android.melidata.storage;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AppSetManager {
    /** The UidManager that settles the device id once the app set id is known. */
    public UidManager appSetInfo;
    public String appSetId;
    public Integer appSetScope;
    public final Context context;

    public AppSetManager(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
        // The app set id and scope hold the stored values read at construction time. Either may be
        // null if nothing was stored.
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        appSetId = companion.getAppSetId(context);
        appSetScope = companion.getAppSetScope(context);
    }

}
