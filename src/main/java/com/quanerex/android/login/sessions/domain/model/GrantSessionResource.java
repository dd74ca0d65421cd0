/*
 * Pairs a list of GrantSession entries with one GrantSessionDevice, checking both in the
 * constructor and holding them as given. toString, equals and hashCode delegate to these two
 * parts, so a printed resource nests the toString output of each session and of the device.
 */
package com.quanerex.android.login.sessions.domain.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
public final class GrantSessionResource implements Serializable {
    private final List<GrantSession> sessions;
    private final GrantSessionDevice device;

    public GrantSessionResource(List<GrantSession> sessions, GrantSessionDevice device) {
        LandingUtils.checkParameterNotNull(sessions, "sessions");
        LandingUtils.checkParameterNotNull(device, "device");
        this.sessions = sessions;
        this.device = device;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("GrantSessionResource(sessions=").append(getSessions()).append(", device=")
                .append(getDevice()).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GrantSessionResource)) {
            return false;
        } else {
            GrantSessionResource otherGrantSessionResource = (GrantSessionResource) other;
            if (!LandingUtils.equalsNullSafe(getSessions(), otherGrantSessionResource.getSessions())) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(getDevice(), otherGrantSessionResource.getDevice())) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final GrantSessionDevice getDevice() {
        return device;
    }

    public final List<GrantSession> getSessions() {
        return sessions;
    }

    /**
     * Under the java.util List contract, the sessions hash depends on element order and an empty
     * list hashes to 1. A resource with no sessions therefore hashes to 31 plus the device hash.
     */
    @Override public int hashCode() {
        return (getSessions().hashCode() * 31) + getDevice().hashCode();
    }
}
