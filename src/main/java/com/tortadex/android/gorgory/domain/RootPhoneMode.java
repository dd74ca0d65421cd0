/*
 * Marks the device as rooted, at LOW priority under the key root_phone_mode, through three checks
 * in order. The checks are build tags starting with test-keys, any of ten su paths existing, and
 * the which tool printing a line for su. The first check that passes returns true without running
 * the later ones. showViolation does nothing beyond its null check, and the parcel form stores no
 * priority.
 */
package com.tortadex.android.gorgory.domain;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import kotlin.text.StringsKt;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RootPhoneMode extends Restriction {
    public static final RootPhoneMode instance = new RootPhoneMode();
    public static final String KEY = "root_phone_mode";
    public static final Parcelable.Creator<RootPhoneMode> CREATOR = new RootPhoneModeCreator();

    public RootPhoneMode() {
        super(Priority.LOW);
    }

    @Override
    public final String getKey() {
        return KEY;
    }

    @Override
    public final void showViolation(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public boolean isViolated(Context context) {
        try {
            LandingUtils.checkParameterNotNull(context, "context");
            String tags = Build.TAGS;
            LandingUtils.checkNotNullValue(tags, "TAGS");
            // Case-sensitive prefix test, since ignoreCase is false.
            if (StringsKt.startsWith(tags, "test-keys", false)) {
                return true;
            }
            String[] pathsToCheck = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
            boolean suExists = false;
            int i = 0;
            while (true) {
                // The bound 10 equals the number of paths above, so a path added to the array also
                // needs this bound raised.
                if (i >= 10) {
                    break;
                }
                try {
                    String path = pathsToCheck[i];
                    if (new File(path).exists()) {
                        suExists = true;
                        break;
                    }
                    i++;
                } catch (Exception e) {
                    // An exception on any path, such as a denied read, ends the scan with suExists
                    // still false, so control moves on to the which probe.
                    com.bugsnag.android.d.t("Denied read-access to the files", e);
                    break;
                }
            }
            if (!suExists) {
                String[] execArray = {"/system/xbin/which", "su"};
                boolean z = false;
                // which runs only if its binary exists; otherwise z stays false and a message goes
                // to standard output.
                if (new File(execArray[0]).exists()) {
                    // An IOException from exec reaches the outer handler and is rethrown
                    // unchanged, so it leaves isViolated.
                    Process process = Runtime.getRuntime().exec(execArray);
                    LandingUtils.checkNotNullValue(process, "filesHelper.getProcess(r…ath, filesHelper.runtime)");
                    if (process.getInputStream() != null) {
                        InputStream inputStream = process.getInputStream();
                        try {
                            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                            try {
                                // Any first line of output means which found su; empty output or a
                                // read error counts as not found.
                                z = reader.readLine() != null;
                            } catch (Exception e2) {
                                z = false;
                            }
                        } catch (Throwable e) {
                            com.facebook.appevents.codeless.l.j(inputStream, e);
                            throw e;
                        }
                        com.facebook.appevents.codeless.l.j(inputStream, null);
                        process.destroy();
                    }
                } else {
                    System.out.println("No such file or directory");
                }
                if (z) {
                    return true;
                }
            } else {
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            // Rethrows the original throwable as it is, checked ones included, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    @Override  // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Writes one int and no priority.
        out.writeInt(1);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the same object is thrown whatever its type; the
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
