/*
 * Checks an Intent against the installed apps. The PackageManager behind the PackageSource lists
 * the activities that can handle the intent, and their package names are collected into a list.
 * Each name is then tested against three fixed package-name prefixes. The source must be a
 * PackageManagerSource, because the method reads its packageManager field directly.
 */
package com.quanerex.android.mlwebkit.security;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class InternalAppChecker {
    public final PackageSource packageSource;

    public InternalAppChecker(PackageSource packageSource2) {
        this.packageSource = packageSource2;
    }

    /**
     * Returns true when any activity able to handle the intent belongs to one of the group's own packages.
     */
    public final boolean isMercadoLibreIntentHandled(Intent intent) {
        // The cast throws ClassCastException for any other PackageSource implementation.
        PackageManager packageManager = ((PackageManagerSource) this.packageSource).packageManager;
        Iterable<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(queryIntentActivities, 10));
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            arrayList.add(resolveInfo.activityInfo.packageName);
        }
        boolean z = false;
        // When no activity resolves the intent, z stays false, so an unhandled intent returns
        // false.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String str = (String) it.next();
                // The prefix tests are case-sensitive, so a package name that matches only when
                // case is ignored does not count.
                if (StringsKt.startsWith(str, "com.quanerex", false) || StringsKt.startsWith(str, "com.mercadopago", false) || StringsKt.startsWith(str, "com.tortadex", false)) {
                    z = true;
                    continue;
                }
                if (z) {
                    break;
                }
            }
        }
        return z;
    }
}
