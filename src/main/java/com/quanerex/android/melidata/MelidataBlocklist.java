/*
 * Keeps a process-wide blocklist in memory, with helpers around it. getInstance lazily builds the
 * single shared instance. parseVersion turns a dotted version string into three numbers, giving
 * 100.100.100 for anything it cannot read. cleanLocalBLocklist empties the list both in memory and
 * in storage.
 */
package com.quanerex.android.melidata;

import android.content.Context;

import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public final class MelidataBlocklist {
    public static final Object lock = new Object();
    public static volatile MelidataBlocklist instance;
    public Context appContext;
    public List blocklist = new ArrayList();
    public UserInfo userInfo;

    public static final MelidataBlocklist getInstance() {
        // Double-checked locking on the volatile field: the second read under the lock stops two
        // racing threads from each creating an instance.
        MelidataBlocklist melidataBlocklist = instance;
        if (melidataBlocklist == null) {
            synchronized (lock) {
                melidataBlocklist = instance;
                if (melidataBlocklist == null) {
                    melidataBlocklist = new MelidataBlocklist();
                    instance = melidataBlocklist;
                }
            }
        }
        return melidataBlocklist;
    }

    public final List parseVersion(String version) {
        ArrayList arrayList = new ArrayList();
        try {
            LandingUtils.checkNotNull(version);
            List<String> split = new Regex("\\.").split(version, 0);
            // Drop trailing empty parts
            Collection parts = EmptyList.INSTANCE;
            if (!split.isEmpty()) {
                // Walks back from the end to the last non-empty part at index k; after previous(),
                // nextIndex() is k, so take keeps k+1 parts. "1.2.3." keeps three parts, while ""
                // or "..." keeps none, and then strArr[0] fails into the fallback.
                ListIterator<String> listIterator = split.listIterator(split.size());
                while (listIterator.hasPrevious()) {
                    if (!(listIterator.previous().length() == 0)) {
                        parts = CollectionsKt.take(split, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            String[] strArr = (String[]) parts.toArray(new String[0]);
            Integer valueOf = Integer.valueOf(strArr[0]);
            LandingUtils.checkNotNullValue(valueOf, "valueOf(splitVersion[VERSION_MAJOR_POSITION])");
            arrayList.add(valueOf);
            Integer valueOf2 = Integer.valueOf(strArr[1]);
            LandingUtils.checkNotNullValue(valueOf2, "valueOf(splitVersion[VERSION_MINOR_POSITION])");
            arrayList.add(valueOf2);
            Integer valueOf3 = Integer.valueOf(strArr[2]);
            LandingUtils.checkNotNullValue(valueOf3, "valueOf(splitVersion[VERSION_FIX_POSITION])");
            arrayList.add(valueOf3);
        } catch (Exception e) {
            // Unparseable versions fall back to 100.100.100
            arrayList.clear();
            arrayList.add(100);
            arrayList.add(100);
            arrayList.add(100);
        }
        return arrayList;
    }

    public final void cleanLocalBLocklist(Context mContext) {
        LandingUtils.checkParameterNotNull(mContext, "mContext");
        this.blocklist.clear();
        MelidataStorageManager.Companion.setLocalBlocklist(mContext, new ArrayList());
    }
}
