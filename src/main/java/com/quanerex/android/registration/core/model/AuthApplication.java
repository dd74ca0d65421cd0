/*
 * Serializable description of a client application: a numeric client id, a package name and a
 * signature string. No setter or constructor writes the fields, so clientId reads 0 and the
 * strings read null until populated externally.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class AuthApplication implements Serializable {

    private static final long serialVersionUID = 1411944071338178332L;

    private long clientId;
    /**
     * Gson reads and writes this field under the JSON key "package", which is a Java keyword and
     * can't be a field name.
     */
    @SerializedName("package")
    private String applicationPackage;
    private String signature;

    public String getApplicationPackage() {
        return applicationPackage;
    }

    public long getClientId() {
        return clientId;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "AuthApplication{" +
                "clientId=" + clientId +
                ", applicationPackage='" + applicationPackage + '\'' +
                ", applicationSignature='" + signature + '\'' +
                '}';
    }
}
