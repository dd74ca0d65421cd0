/*
 * Value object for one photo to upload: an identifier and the file, plus case and site identifiers
 * that are always null because the only constructor never sets them. Equality compares all four
 * fields, and the hash folds them in the same order.
 */
package com.tortadex.android.poe.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.File;

public final class PhotoToUploadData {
    public final String caseId;
    public final File photo;
    public final String photoId;
    public final String siteId;

    public PhotoToUploadData(String photoId, File photo) {
        this.caseId = null;
        this.photoId = photoId;
        this.photo = photo;
        this.siteId = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoToUploadData)) {
            return false;
        }
        PhotoToUploadData photoToUploadData = (PhotoToUploadData) obj;
        if (!LandingUtils.areEqual(this.caseId, photoToUploadData.caseId) || !LandingUtils.areEqual(this.photoId, photoToUploadData.photoId) || !LandingUtils.areEqual(this.photo, photoToUploadData.photo) || !LandingUtils.areEqual(this.siteId, photoToUploadData.siteId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field adds 0 when null and the running sum is multiplied by 31 before the next
        // field; for example only photoId "a" set gives ((0 + 97) * 31 + 0) * 31 + 0 = 93217.
        String caseId = this.caseId;
        int hash = 0;
        int caseHash = (caseId == null ? 0 : caseId.hashCode()) * 31;
        String photoId = this.photoId;
        int photoIdHash = (caseHash + (photoId == null ? 0 : photoId.hashCode())) * 31;
        File photo = this.photo;
        int photoHash = (photoIdHash + (photo == null ? 0 : photo.hashCode())) * 31;
        String siteId = this.siteId;
        if (siteId != null) {
            hash = siteId.hashCode();
        }
        return photoHash + hash;
    }

    @Override
    public String toString() {
        String caseId = this.caseId;
        String photoId = this.photoId;
        File photo = this.photo;
        String siteId = this.siteId;
        StringBuilder builder = i.v("PhotoToUploadData(caseId=", caseId, ", photoId=", photoId, ", photo=");
        // The file is rendered through File.toString, which gives its path.
        builder.append(photo);
        builder.append(", siteId=");
        builder.append(siteId);
        builder.append(")");
        return builder.toString();
    }
}
