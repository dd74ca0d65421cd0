/*
 * Compiles a fixed list of API path patterns into Kotlin Regex objects and keeps them in
 * pathRegexes. The constructor requires a non-null context. It also assembles header-name lists
 * inside the constructor, but only the path patterns are stored on the instance.
 */
package com.quanerex.android.restclient.interceptor.sign;

import android.content.Context;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

public class SignConfiguration {

    public ArrayList pathRegexes;

    public SignConfiguration(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.pathRegexes = new ArrayList();
        List igSign = a.D(new String[]{"X-App-Version", "X-Platform", "User-Agent", "X-Client-Info"});
        new ArrayList().addAll(igSign);
        ArrayList signedHeaders = new ArrayList();
        signedHeaders.addAll(igSign);
        signedHeaders.add("sign-data");
        // The tracks and ignite paths are listed twice, bare and with "/.*", because ".*" may
        // match nothing yet the slash before it is still required. So "/tracks" itself is covered
        // only by its own entry.
        List defaultList =
            a.D(new String[]{"/melidata/.*", "/experiments/assignments/.*", "/remote_resources/.*", "/v2/metric/.*", "/tracks/.*", "/tracks", "/ignite/.*", "/ignite", "/platforms/android/versions/.*", "/mobile_authentications", "/loyal_middleend/apps/setup"});
        for (String path : (List<String>) defaultList) {
            this.pathRegexes.add(new Regex(path));
        }
    }
}
