/*
 * Holds a work name, its data string and its own newly created EnrollmentTrackSender, with a
 * static slot for one shared holder.
 */
package com.quanerex.android.security_two_fa.totpinapp.work;

import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender;

public final class EnrollmentWorkHolder {
    /**
     * Mutable static slot that stays null until something assigns a holder.
     */
    public static EnrollmentWorkHolder instance;
    public final EnrollmentTrackSender enrollmentTracker;
    public final String workData;
    public final String workName;

    public EnrollmentWorkHolder(String workName, String workData) {
        this.workName = workName;
        this.workData = workData;
        this.enrollmentTracker = new EnrollmentTrackSender();
    }
}
