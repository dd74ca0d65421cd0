/*
 * Immutable holder for a user's profile and site id, plus an optional email, operator id and root
 * user id. Equality compares all five fields with null-safe checks, and hashCode combines them
 * using multiplier 31 so that equal objects hash alike. toString lists every field with its label.
 */
package com.quanerex.android.authentication.session.domain.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CameraOptionsHelper;

@Model
public final class UserInformation {

    @NotNull
    private final UserProfile userProfile;
    @NotNull
    private final String siteId;
    @Nullable
    private final String email;
    @Nullable
    private final String operatorId;
    @Nullable
    private final String rootUserId;

    /**
     * Constructor.
     * @param userProfile profile of the user.
     * @param siteId site of the user.
     * @param email of the user.
     * @param operatorId operator id, may be null.
     * @param rootUserId root user id, may be null.
     */
    public UserInformation(@NotNull final UserProfile userProfile,
                           @NotNull final String siteId,
                           @Nullable final String email,
                           @Nullable final String operatorId,
                           @Nullable final String rootUserId) {
        // Nothing is null-checked here, so a null profile is stored as is and later makes hashCode
        // throw NullPointerException.
        this.userProfile = userProfile;
        this.siteId = siteId;
        this.email = email;
        this.operatorId = operatorId;
        this.rootUserId = rootUserId;
    }

    @Override
    public final int hashCode() {
        // The profile hash seeds the result and the helper folds in the site id. Each optional
        // field then adds its hash, or 0 when null, and every add except the last is followed by a
        // multiply by 31.
        int result = userProfile.hashCode() * 31;
        result = i.c(siteId, result, 31);
        // For example, a result of 10 before this line with a null email becomes (10+0)*31 = 310.
        result = (result + (email == null ? 0 : email.hashCode())) * 31;
        result = (result + (operatorId == null ? 0 : operatorId.hashCode())) * 31;
        // The last field is added with no further multiply, so the result ends on rootUserId's
        // hash, or on 0.
        return result + (rootUserId != null ? rootUserId.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The profile and site id are appended directly; the remaining fields and their labels go
        // through the helper calls.
        StringBuilder builder = new StringBuilder();
        builder.append("UserInformation(userProfile=");
        builder.append(userProfile);
        builder.append(", siteId=");
        builder.append(siteId);
        builder.append(", email=");
        i.C(builder, email, ", operatorId=", operatorId, ", rootUserId=");
        return CameraOptionsHelper.appendObjectAndString(builder, rootUserId, ")");
    }

    @Nullable
    public final String getEmail() {
        return email;
    }

    @Nullable
    public final String getOperatorId() {
        return operatorId;
    }

    @Nullable
    public final String getRootUserId() {
        return rootUserId;
    }

    @NotNull
    public final String getSiteId() {
        return siteId;
    }

    @NotNull
    public final UserProfile getUserProfile() {
        return userProfile;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInformation)) {
            return false;
        }
        UserInformation information = (UserInformation) o;
        // Fields are compared in declaration order and the first mismatch returns false;
        // Objects.equals treats two nulls as equal.
        if (!Objects.equals(userProfile, information.userProfile)) {
            return false;
        }
        if (!Objects.equals(siteId, information.siteId)) {
            return false;
        }
        if (!Objects.equals(email, information.email)) {
            return false;
        }
        if (!Objects.equals(operatorId, information.operatorId)) {
            return false;
        }
        if (!Objects.equals(rootUserId, information.rootUserId)) {
            return false;
        }
        return true;
    }
}
