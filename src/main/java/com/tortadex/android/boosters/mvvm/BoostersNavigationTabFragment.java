/*
 * Tab fragment that inflates the current-tab layout, then reads a "uri_data" URI, "position" and
 * "is_checkpoint" from its arguments and hands a data bundle to the onDataBundleReady hook. With a
 * URI, the bundle carries the URI's query parameters as a map plus the checkpoint flag. Without
 * one, it carries an empty map, the position and the flag.
 */
package com.tortadex.android.boosters.mvvm;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class BoostersNavigationTabFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.boosters_navigation_tab_current_fragment, viewGroup, false);
    }

    /**
     * No-op hook for subclasses; onViewCreated calls it once each time the view is created.
     */
    public void onDataBundleReady(Bundle bundle) {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Below UPSIDE_DOWN_CAKE the untyped getParcelable overload is used; from that level on,
        // the class-checked one is used.
        Uri uri = (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? (Uri) requireArguments().getParcelable("uri_data") : (Uri) requireArguments().getParcelable("uri_data", Uri.class));
        int i = requireArguments().getInt("position");
        boolean z = requireArguments().getBoolean("is_checkpoint", false);
        Unit unit = null;
        if (uri != null) {
            Bundle bundle2 = new Bundle();
            Map linkedHashMap = new LinkedHashMap();
            try {
                // getQueryParameterNames yields each name once and getQueryParameter returns that
                // name's first value, so ?a=1&a=2&b=x gives {a=1, b=x}.
                Iterable queryParameterNames = uri.getQueryParameterNames();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(queryParameterNames, 10));
                for (Object obj : queryParameterNames) {
                    String queryParameter = uri.getQueryParameter((String) obj);
                    LandingUtils.checkNotNull(queryParameter);
                    linkedHashMap.put((String) obj, queryParameter);
                    arrayList.add(Unit.INSTANCE);
                }
            } catch (Exception e) {
                // Any failure is reported to CrashTracker with the URI. Entries copied before the
                // failure still go into the bundle, which is delivered anyway.
                CrashTracker.notifyWithMetadata("open_flow_with_deeplink", uri.toString(), new TrackableException("Could not get extra data of the intent", e));
            }
            // Copied into a HashMap, so the parameter order kept by the LinkedHashMap is not
            // preserved in the bundle.
            bundle2.putSerializable("data", new HashMap(linkedHashMap));
            bundle2.putBoolean("is_checkpoint", z);
            onDataBundleReady(bundle2);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Bundle bundle3 = new Bundle();
            Map linkedHashMap2 = new LinkedHashMap();
            bundle3.putSerializable("data", new HashMap(linkedHashMap2));
            bundle3.putInt("position", i);
            bundle3.putBoolean("is_checkpoint", z);
            onDataBundleReady(bundle3);
        }
    }
}
