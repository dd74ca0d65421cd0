/*
 * Bundles seven values: an app package, a registration entity, a contextual string, a site id, a
 * client type, an OS and contextual data, all mapped to snake_case JSON keys. The constructor
 * checks all seven and equality compares them all. writeToParcel emits them in the order that
 * ModelCreator selector 1 reads them back.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Navigation implements Parcelable {

    /**
     * Selector 1 of ModelCreator builds both instances and Navigation arrays through this creator.
     */
    public static final Parcelable.Creator<Navigation> CREATOR = new ModelCreator(1);

    @SerializedName("application_package")
    private final String applicationPackage;

    @SerializedName("client_type")
    private final String clientType;

    @SerializedName("contextual")
    private final String contextual;

    @SerializedName("contextual_data")
    private final ContextualData contextualData;

    @SerializedName("entity")
    private final RegistrationEntity entity;

    @SerializedName("os")
    private final String os;

    @SerializedName("site_id")
    private final String siteId;

    /**
     * The entity parameter is checked under the name "entity", which matches the field and JSON
     * key rather than the parameter's own name.
     */
    public Navigation(String applicationPackage, RegistrationEntity registrationEntity, String contextual, String siteId, String clientType, String os, ContextualData contextualData) {
        LandingUtils.checkNotNull(applicationPackage, "applicationPackage");
        LandingUtils.checkNotNull(registrationEntity, "entity");
        LandingUtils.checkNotNull(contextual, "contextual");
        LandingUtils.checkNotNull(siteId, "siteId");
        LandingUtils.checkNotNull(clientType, "clientType");
        LandingUtils.checkNotNull(os, "os");
        LandingUtils.checkNotNull(contextualData, "contextualData");
        this.applicationPackage = applicationPackage;
        this.entity = registrationEntity;
        this.contextual = contextual;
        this.siteId = siteId;
        this.clientType = clientType;
        this.os = os;
        this.contextualData = contextualData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Navigation)) {
            return false;
        }
        Navigation navigation = (Navigation) obj;
        // entity is compared with == rather than equals, so two instances match only when they
        // hold the same entity object; the other six fields use the null-safe helper.
        return LandingUtils.equalsNullSafe(this.applicationPackage, navigation.applicationPackage) && this.entity == navigation.entity && LandingUtils.equalsNullSafe(this.contextual, navigation.contextual) && LandingUtils.equalsNullSafe(this.siteId, navigation.siteId) && LandingUtils.equalsNullSafe(this.clientType, navigation.clientType) && LandingUtils.equalsNullSafe(this.os, navigation.os) && LandingUtils.equalsNullSafe(this.contextualData, navigation.contextualData);
    }

    @Override
    public int hashCode() {
        // applicationPackage, entity and contextualData are dereferenced directly, so hashing
        // needs them non-null; the constructor's checks are what keep that true.
        return this.contextualData.hashCode() + androidx.camera.core.processing.i.c(this.os, androidx.camera.core.processing.i.c(this.clientType, androidx.camera.core.processing.i.c(this.siteId, androidx.camera.core.processing.i.c(this.contextual, (this.entity.hashCode() + (this.applicationPackage.hashCode() * 31)) * 31, 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        String applicationPackage = this.applicationPackage;
        RegistrationEntity registrationEntity = this.entity;
        String contextual = this.contextual;
        String siteId = this.siteId;
        String clientType = this.clientType;
        String os = this.os;
        ContextualData contextualData = this.contextualData;
        StringBuilder sb = new StringBuilder();
        sb.append("Navigation(applicationPackage=");
        sb.append(applicationPackage);
        sb.append(", entity=");
        sb.append(registrationEntity);
        sb.append(", contextual=");
        androidx.camera.core.processing.i.C(sb, contextual, ", siteId=", siteId, ", clientType=");
        androidx.camera.core.processing.i.C(sb, clientType, ", os=", os, ", contextualData=");
        sb.append(contextualData);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order (package, entity, contextual, siteId, clientType, os, contextual data)
        // is the exact order ModelCreator case 1 reads; changing one side without the other
        // misaligns every later field.
        LandingUtils.checkNotNull(parcel, "out");
        parcel.writeString(this.applicationPackage);
        // The nested entity and contextual data write themselves in place, so their layouts sit
        // inside this one between the surrounding strings.
        this.entity.writeToParcel(parcel, flags);
        parcel.writeString(this.contextual);
        parcel.writeString(this.siteId);
        parcel.writeString(this.clientType);
        parcel.writeString(this.os);
        this.contextualData.writeToParcel(parcel, flags);
    }
}
