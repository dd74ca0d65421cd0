/*
 * Immutable profile holding a required id and nickname plus optional first and last names, with
 * null-safe equality over all four fields and a matching hashCode. The constructor does not
 * enforce the NotNull fields, so a null id would make hashCode throw NullPointerException.
 */
package com.quanerex.android.authentication.session.domain.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Model
public final class UserProfile {

    @NotNull
    private final String id;
    @NotNull
    private final String nickname;
    @Nullable
    private final String firstName;
    @Nullable
    private final String lastName;

    /**
     * Constructor.
     */
    public UserProfile(@NotNull final String id,
                @NotNull final String nickname,
                @Nullable final String firstName,
                @Nullable final String lastName) {
        this.id = id;
        this.nickname = nickname;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public final int hashCode() {
        // Starts from the id hash times 31, and the helper folds in the nickname. The names then
        // add their hash, or 0 when null, with a multiply by 31 after the first name only. For
        // example, a result of 5 before the first-name line with a null first name gives (5+0)*31
        // = 155.
        int result = id.hashCode() * 31;
        result = i.c(nickname, result, 31);
        result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
        return result + (lastName != null ? lastName.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels and values are passed to the helpers in display order: id, nickname, first
        // name, last name.
        return i.n(i.v("UserProfile(id=", id, ", nickname=", nickname, ", firstName="), firstName, ", lastName=",
                lastName, ")");
    }

    @Nullable
    public final String getFirstName() {
        return firstName;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @Nullable
    public final String getLastName() {
        return lastName;
    }

    @NotNull
    public final String getNickname() {
        return nickname;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserProfile)) {
            return false;
        }
        UserProfile profile = (UserProfile) o;
        // The first mismatch returns false, and two null names compare equal.
        if (!Objects.equals(id, profile.id)) {
            return false;
        }
        if (!Objects.equals(nickname, profile.nickname)) {
            return false;
        }
        if (!Objects.equals(firstName, profile.firstName)) {
            return false;
        }
        if (!Objects.equals(lastName, profile.lastName)) {
            return false;
        }
        return true;
    }
}
