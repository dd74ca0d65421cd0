/*
 * Pairs two optional sections, performance and governance, taken from a page's bridge arguments.
 * fromArgs turns any object into WebArgs through JSON. The Parcelable form writes each section as
 * a presence flag followed by its body. equals and hashCode compare both sections by value, and a
 * null section compares equal only to another null.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebArgs implements Parcelable {

    /**
     * Reads in the order writeToParcel writes: a flag and then the body for performance, then the
     * same for governance; a flag of 0 restores null and skips the body.
     */
    public static final Parcelable.Creator<WebArgs> CREATOR = new Parcelable.Creator<WebArgs>() {
        @Override
        public WebArgs createFromParcel(Parcel in) {
            WebArgsPerformance performance = in.readInt() == 0 ? null : WebArgsPerformance.CREATOR.createFromParcel(in);
            WebArgsGovernance governance = in.readInt() == 0 ? null : WebArgsGovernance.CREATOR.createFromParcel(in);
            return new WebArgs(performance, governance);
        }

        @Override
        public WebArgs[] newArray(int size) {
            return new WebArgs[size];
        }
    };

    /**
     * The web arguments that a page sends with its bridge call (a map of "performance" and
     * "governance"), read through their JSON form.
     */
    public static WebArgs fromArgs(final Object args) {
        // A round trip through JSON. Keys are matched to the @SerializedName fields, Gson ignores
        // keys it does not know, and a null argument becomes "null", which reads back as null.
        return Serialization.getGson().fromJson(Serialization.getGson().toJson(args), WebArgs.class);
    }

    @SerializedName("performance")
    private final WebArgsPerformance performance;
    @SerializedName("governance")
    private final WebArgsGovernance governance;

    public final WebArgsGovernance getGovernance() {
        return this.governance;
    }

    public final WebArgsPerformance getPerformance() {
        return this.performance;
    }

    /**
     * Either section may be null; neither is checked here.
     */
    public WebArgs(final WebArgsPerformance performance, final WebArgsGovernance governance) {
        this.performance = performance;
        this.governance = governance;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object other) {
        // The same instance returns true right away; any object that is not a WebArgs returns
        // false.
        if (this != other) {
            if (other instanceof WebArgs) {
                final WebArgs args = (WebArgs)other;
                if (!LandingUtils.equalsNullSafe(this.performance, args.performance)) {
                    return false;
                }
                if (!LandingUtils.equalsNullSafe(this.governance, args.governance)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int governanceHash = 0;
        final WebArgsPerformance performance = this.performance;
        int performanceHash;
        if (performance != null) {
            performanceHash = performance.hashCode();
        } else {
            performanceHash = 0;
        }

        // Combines with 31 in the usual way; with a performance hash of 7 and a governance hash of
        // 3 the result is 7*31+3 = 220, and a missing section counts as 0.
        final int result = performanceHash * 31;
        final WebArgsGovernance governance = this.governance;
        if (governance != null) {
            governanceHash = governance.hashCode();
        }

        return result + governanceHash;
    }

    @Override
    public String toString() {
        return "WebArgs(performance=" + this.performance + ", governance=" + this.governance + ")";
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        final WebArgsPerformance performance = this.performance;
        // The 0/1 flag is what CREATOR reads to decide whether a body follows, so the two must
        // stay in step.
        if (performance == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            performance.writeToParcel(out, flags);
        }

        final WebArgsGovernance governance = this.governance;
        if (governance == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            governance.writeToParcel(out, flags);
        }

    }

}
