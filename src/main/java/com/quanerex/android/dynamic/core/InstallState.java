package com.quanerex.android.dynamic.core;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import unnamed.CameraOptionsHelper;

/**
 * Common base of Idle, Started, Downloaded, Installed and Cancelled, the states a split install
 * session reports (the former InstallState2 and its top-level subclasses, joined here as nested types).
 */
public abstract class InstallState {

    public static final class Idle extends InstallState {
        /**
         * Carries no state, so one shared instance stands for every idle value.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Started extends InstallState {
        public final int sessionId;

        public String toString() {
            return CameraOptionsHelper.concatStringIntString("Started(sessionId=", this.sessionId, ")");
        }

        public Started(int i) {
            this.sessionId = i;
        }

        /**
         * Equality and hash depend only on sessionId, so equal ids mean equal states.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Started)) {
                return false;
            }
            return this.sessionId == ((Started) obj).sessionId;
        }

        public final int hashCode() {
            return this.sessionId;
        }
    }

    public static final class Downloaded extends InstallState {

        public final long totalBytesDownloaded;

        public String toString() {
            return CameraOptionsHelper.concatStringLongString("Downloaded(totalBytesDownloaded=", this.totalBytesDownloaded, ")");
        }

        public Downloaded(long j) {
            this.totalBytesDownloaded = j;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Downloaded)) {
                return false;
            }
            return this.totalBytesDownloaded == ((Downloaded) obj).totalBytesDownloaded;
        }

        public final int hashCode() {
            long j = this.totalBytesDownloaded;
            // Folds the high and low 32 bits. For example, 2^32 + 1 hashes to 1 ^ 1 = 0.
            return (int) (j ^ (j >>> 32));
        }
    }

    public static final class Installed extends InstallState {
        public final List languages;
        public final List moduleNames;

        /**
         * Both lists must be non-null and are stored as given, so later changes by the caller show
         * here.
         */
        public Installed(List list, List list2) {
            LandingUtils.checkParameterNotNull(list, "languages");
            LandingUtils.checkParameterNotNull(list2, "moduleNames");
            this.languages = list;
            this.moduleNames = list2;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Installed)) {
                return false;
            }
            Installed installed = (Installed) obj;
            if (LandingUtils.equalsNullSafe(this.languages, installed.languages)) {
                return LandingUtils.equalsNullSafe(this.moduleNames, installed.moduleNames);
            }
            return false;
        }

        public final int hashCode() {
            // Consistent with equals: languages times 31 plus moduleNames, using the same two fields.
            return this.moduleNames.hashCode() + (this.languages.hashCode() * 31);
        }

        public String toString() {
            List list = this.languages;
            List list2 = this.moduleNames;
            StringBuilder sb = new StringBuilder();
            sb.append("Installed(languages=");
            sb.append(list);
            sb.append(", moduleNames=");
            sb.append(list2);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class Cancelled extends InstallState {
        /**
         * Carries no state, so one shared instance stands for every cancellation.
         */
        public static final Cancelled INSTANCE = new Cancelled();
    }

    /**
     * A session status that carries no data: PENDING, INSTALLING, INSTALLED, REQUIRES_CONFIRMATION,
     * CANCELING or UNKNOWN.
     */
    public static final class Status extends InstallState {
        public final String name;

        Status(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    public static final InstallState PENDING = new Status("PENDING");
    public static final InstallState INSTALLING = new Status("INSTALLING");
    public static final InstallState INSTALLED = new Status("INSTALLED");
    public static final InstallState REQUIRES_CONFIRMATION = new Status("REQUIRES_CONFIRMATION");
    public static final InstallState CANCELING = new Status("CANCELING");
    public static final InstallState UNKNOWN = new Status("UNKNOWN");
}
