/*
 * Holds a device registration payload and moves it across Android Parcels. The payload is a
 * required external entity, an optional transport and an optional string-to-string metadata map.
 * writeToParcel and CREATOR.createFromParcel must mirror each other exactly. The layout is the
 * entity's own two strings, then a 0/1 presence flag and the transport, then a 0/1 presence flag,
 * an entry count and alternating key and value strings. Equality and hashing cover all three
 * fields.
 */
package com.tortadex.android.rtt.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceToRegister implements Parcelable {
    public static final Parcelable.Creator<DeviceToRegister> CREATOR = new Parcelable.Creator<DeviceToRegister>() {
        @Override
        public DeviceToRegister createFromParcel(Parcel parcel) {
            // The entity has no presence flag because writeToParcel always writes it, so reading
            // it first keeps the read cursor aligned with the write order.
            ExternalEntityToRegister externalEntityToRegisterCreateFromParcel = ExternalEntityToRegister.CREATOR.createFromParcel(parcel);
            // A 0 here means the transport was null; any other int means its two strings follow.
            TransportToRegister transportToRegisterCreateFromParcel = parcel.readInt() == 0 ? null : TransportToRegister.CREATOR.createFromParcel(parcel);
            Map<String, String> linkedHashMap5 = null;
            // A 0 flag leaves metadata null, which is distinct from an empty map (flag 1, count
            // 0).
            if (parcel.readInt() != 0) {
                int i13 = parcel.readInt();
                // Sizing the LinkedHashMap from the stored count keeps entries in the order
                // writeToParcel iterated them. For example, a count of 2 reads four strings as
                // key, value, key, value.
                linkedHashMap5 = new LinkedHashMap<>(i13);
                for (int i14 = 0; i14 != i13; i14++) {
                    linkedHashMap5.put(parcel.readString(), parcel.readString());
                }
            }
            return new DeviceToRegister(externalEntityToRegisterCreateFromParcel, transportToRegisterCreateFromParcel, linkedHashMap5);
        }

        @Override
        public DeviceToRegister[] newArray(int size) {
            return new DeviceToRegister[size];
        }
    };

    public final ExternalEntityToRegister externalEntity;

    public final TransportToRegister transport;

    public final Map<String, String> metadata;

    /**
     * Only externalEntity is rejected when null. Transport and metadata may be null, and the map
     * reference is stored as passed.
     */
    public DeviceToRegister(ExternalEntityToRegister externalEntityToRegister, TransportToRegister transportToRegister, Map<String, String> map) {
        LandingUtils.checkParameterNotNull(externalEntityToRegister, "externalEntity");
        this.externalEntity = externalEntityToRegister;
        this.transport = transportToRegister;
        this.metadata = map;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the 31-multiplier pattern in declaration order, and a null
        // optional field adds 0. For example, an entity hash h with transport and metadata both
        // null gives (h*31 + 0)*31 + 0 = h*961.
        int hashCode = this.externalEntity.hashCode() * 31;
        TransportToRegister transportToRegister = this.transport;
        int i = 0;
        int hashCode2 = (hashCode + (transportToRegister == null ? 0 : transportToRegister.hashCode())) * 31;
        Map<String, String> map = this.metadata;
        if (map != null) {
            i = map.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceToRegister)) {
            return false;
        }
        DeviceToRegister deviceToRegister = (DeviceToRegister) obj;
        // Fields are compared in the same order they are hashed, so objects that are equal here
        // also produce equal hashes.
        if (!LandingUtils.equalsNullSafe(this.externalEntity, deviceToRegister.externalEntity)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.transport, deviceToRegister.transport)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.metadata, deviceToRegister.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "DeviceToRegister(externalEntity=" + this.externalEntity + ", transport=" + this.transport + ", metadata=" + this.metadata + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        this.externalEntity.writeToParcel(parcel, flags);
        TransportToRegister transportToRegister = this.transport;
        // The 0/1 flag tells createFromParcel whether transport strings follow.
        if (transportToRegister == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            transportToRegister.writeToParcel(parcel, flags);
        }
        Map<String, String> map = this.metadata;
        if (map == null) {
            parcel.writeInt(0);
            return;
        }
        // The presence flag is followed by the entry count, then each key before its value, which
        // is exactly the layout createFromParcel reads back.
        parcel.writeInt(1);
        parcel.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }
}
