/*
 * Parcelable value that holds a Session, an optional SSO nonce and a login type. Instances are
 * immutable, and equality and hashing use all three fields. They pass through a Parcel via
 * writeToParcel and CREATOR, which must agree on field order, and the Session itself travels by
 * Java serialization.
 */
package com.quanerex.android.authentication.session.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.authentication.Session;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CameraOptionsHelper;

@Model
public final class StandardSession implements Parcelable {

    // Reads the fields in the order writeToParcel writes them.
    public static final Creator<StandardSession> CREATOR = new Creator<StandardSession>() {
        @Override
        public StandardSession createFromParcel(final Parcel parcel) {
            // readSerializable returns Object, so the cast expects the first value in the parcel
            // to be the Session. A string that was written as null comes back null, which only
            // nonceSSO allows.
            return new StandardSession((Session) parcel.readSerializable(), parcel.readString(), parcel.readString());
        }

        @Override
        public StandardSession[] newArray(final int size) {
            return new StandardSession[size];
        }
    };
    @NotNull
    private final Session session;
    @Nullable
    private final String nonceSSO;
    @NotNull
    private final String loginType;

    /**
     * Constructor.
     *
     * @param session   contains the current session data
     * @param nonceSSO  the nonce sso, may be null
     * @param loginType the login type
     */
    public StandardSession(@NotNull final Session session, @Nullable final String nonceSSO,
                           @NotNull final String loginType) {
        this.session = session;
        this.nonceSSO = nonceSSO;
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        // The text begins "StandardSession(session=" and labels each field in turn; the login type
        // and the closing parenthesis are handed to the helper.
        return CameraOptionsHelper.appendObjectAndString(new StringBuilder().append("StandardSession(session=").append(session)
                .append(", nonceSSO=").append(nonceSSO).append(", loginType="), loginType, ")");
    }

    /**
     * Gets the login type.
     *
     * @return String
     */
    @NotNull
    public final String getLoginType() {
        return loginType;
    }

    /**
     * Gets the nonce SSO.
     *
     * @return the nonce sso if it exists.
     */
    @Nullable
    public final String getNonceSSO() {
        return nonceSSO;
    }

    /**
     * Gets the session.
     */
    @NotNull
    public final Session getSession() {
        return session;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int describeContents() {
        // writeToParcel writes no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check also rejects null, and because the class is final no subclass can
        // break symmetry.
        if (!(o instanceof StandardSession)) {
            return false;
        }
        StandardSession other = (StandardSession) o;
        if (!Objects.equals(session, other.session)) {
            return false;
        }
        if (!Objects.equals(nonceSSO, other.nonceSSO)) {
            return false;
        }
        if (!Objects.equals(loginType, other.loginType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (session*31 + nonce)*31 + loginType, with a null nonce counting as 0. For
        // example, hashes 1, null and 2 give (31+0)*31+2 = 963. Session and loginType are
        // dereferenced, so a null in either throws NullPointerException.
        int result = session.hashCode() * 31;
        result = (result + (nonceSSO == null ? 0 : nonceSSO.hashCode())) * 31;
        return loginType.hashCode() + result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // The order is session, then nonce, then login type, exactly as createFromParcel reads it.
        // Reordering only one side puts values into the wrong fields.
        out.writeSerializable(session);
        out.writeString(nonceSSO);
        out.writeString(loginType);
    }
}
