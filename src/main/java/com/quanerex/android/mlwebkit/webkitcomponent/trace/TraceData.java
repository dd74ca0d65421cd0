/*
 * Carries a trace as a map of string attributes plus a version string, and moves it across a
 * Bundle as a Parcelable. Callers fill attributes directly or through addBrowserInfo.
 * writeToParcel and CREATOR must keep the same field order: an int marker, then the map, then the
 * version.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.trace;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.WebView;


import java.util.HashMap;

public final class TraceData implements Parcelable {

    public static final Parcelable.Creator<TraceData> CREATOR = new Parcelable.Creator<TraceData>() {
        @Override
        public TraceData createFromParcel(Parcel in) {
            // Consumes the marker int that writeToParcel writes first; without this read, the map
            // read would start on the wrong bytes.
            in.readInt();
            TraceData data = new TraceData();
            in.readMap(data.attributes, TraceData.class.getClassLoader());
            data.version = in.readString();
            return data;
        }

        @Override
        public TraceData[] newArray(int size) {
            return new TraceData[size];
        }
    };

    public final HashMap attributes;
    public String version;

    public TraceData() {
        this.attributes = new HashMap();
    }

    /**
     * Stores the WebView version under browser_info. On Android O and later it comes from the
     * current WebView package, and below that from a lookup of one fixed package name. A missing
     * package, a null versionName or a NameNotFoundException all store not_value, so the key is
     * always set after this call.
     */
    public final void addBrowserInfo(PackageManager packageManager) {
        HashMap hashMap = this.attributes;
        String str = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
            if (currentWebViewPackage != null) {
                str = currentWebViewPackage.versionName;
            }
        } else {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.google.android.webview", 0);
                if (packageInfo != null) {
                    str = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                str = null;
            }
        }
        if (str == null) {
            str = "not_value";
        }
        hashMap.put("browser_info", str);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
        out.writeMap(this.attributes);
        out.writeString(this.version);
    }

}
