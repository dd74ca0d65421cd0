/*
 * Parcelable record describing a scanner: protocol version, type, name, version, status and a
 * symbology list. The parcel constructor and writeToParcel use the same field order:
 * protocolVersion, scannerType, scannerName, scannerVersion, scannerStatus, then the list. The
 * stub's first transaction writes that layout by hand after a non-null marker.
 */
package com.velderel.scan.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.security_two_fa.faceauth.domine.data.model.ParcelCreatorByType;

public final class ScannerInfo2 implements Parcelable {
    public static final Parcelable.Creator<ScannerInfo2> CREATOR =
            new ParcelCreatorByType(28);
    public int protocolVersion;
    public int scannerStatus;
    public int scannerType;
    public java.lang.String scannerName;
    public java.lang.String scannerVersion;
    public java.util.ArrayList symbologies;

    public ScannerInfo2(Parcel parcel){
        // These defaults are all overwritten by the reads below, so the parcel must hold every
        // field or reading fails.
        this.protocolVersion = 3;
        this.scannerStatus = 1;
        this.scannerType = 1;
        this.scannerName = "";
        this.scannerVersion = "";
        this.symbologies = new java.util.ArrayList();
        this.protocolVersion = parcel.readInt();
        this.scannerType = parcel.readInt();
        this.scannerName = parcel.readString();
        this.scannerVersion = parcel.readString();
        this.scannerStatus = parcel.readInt();
        this.symbologies = new java.util.ArrayList();
        // List elements are resolved with the system class loader, so element types that only the
        // app's loader can find won't unparcel.
        parcel.readList(this.symbologies, java.lang.ClassLoader.getSystemClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public java.lang.String toString(){
        // protocolVersion is left out of this text.
        return "ScannerInfo [scannerType=" + this.scannerType + ", scannerName=" + this.scannerName
                + ", scannerVersion=" + this.scannerVersion + ", scannerStatus=" + this.scannerStatus
                + ", symbologies=" + this.symbologies + "]";
    }

    public void writeToParcel(Parcel parcel, int i){
        parcel.writeInt(this.protocolVersion);
        parcel.writeInt(this.scannerType);
        parcel.writeString(this.scannerName);
        parcel.writeString(this.scannerVersion);
        parcel.writeInt(this.scannerStatus);
        parcel.writeList(this.symbologies);
    }
}
