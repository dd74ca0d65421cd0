/*
 * Serializable wrapper for one device-profile id string, with only a getter, so the id stays null
 * unless deserialization sets it.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class AuthDeviceProfile implements Serializable {

    private static final long serialVersionUID = -3596296525084577791L;

    private String id;

    public String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "AuthDeviceProfile{" + "id='" + id + '\'' + '}';
    }
}
