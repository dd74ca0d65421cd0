/*
 * Scanner step payload that extends StepDataDTO with a modal for invalid labels, a list of Long
 * values named shipments, and a map of QrFormatValid keyed by string. writeToParcel writes the
 * parent fields, then the modal, then the shipment list, then a count followed by that many key
 * and value pairs. The Parcel constructor reads them back in exactly that order, so any new field
 * must go at the same position in both.
 */
package com.tortadex.driver.model.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.step.StepDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Model
public class ScannerStepDataDTO extends StepDataDTO {

    public static final Parcelable.Creator<ScannerStepDataDTO> CREATOR = new Parcelable.Creator<ScannerStepDataDTO>() {
        @Override
        public ScannerStepDataDTO createFromParcel(Parcel source) {
            return new ScannerStepDataDTO(source);
        }

        @Override
        public ScannerStepDataDTO[] newArray(int size) {
            return new ScannerStepDataDTO[size];
        }
    };

    private final ModalDTO invalidLabelsModal;
    /**
     * Not final because it is only created when the parcel holds at least one entry; otherwise it
     * stays null.
     */
    private Map<String, QrFormatValid> qrValidFormats;

    private final List<Long> shipments;

    public ScannerStepDataDTO(Parcel parcel) {
        super(parcel);
        this.invalidLabelsModal = parcel.readParcelable(ModalDTO.class.getClassLoader());
        // Created before readList fills it, so shipments is never null after a parcel read, even
        // when the written list was empty.
        shipments = new ArrayList<>();
        parcel.readList(shipments, List.class.getClassLoader());
        final int qrValidFormatsSize = parcel.readInt();
        // A count of 0 leaves the map null. Writing an empty map sends 0, so an empty map and a
        // null map both come back as null.
        if (qrValidFormatsSize > 0) {
            // A LinkedHashMap sized to the count keeps the entries in the order they were written.
            qrValidFormats = new LinkedHashMap<>(qrValidFormatsSize);
            for (int i = 0; i < qrValidFormatsSize; i++) {
                qrValidFormats.put(parcel.readString(), parcel.readParcelable(QrFormatValid.class.getClassLoader()));
            }
        }
    }

    @Override
    public String toString() {
        return "ScannerStepDataDTO{" +
                "invalidLabelsModal=" + invalidLabelsModal +
                ", shipments=" + shipments +
                ", qrValidFormats=" + qrValidFormats +
                "} " +
                super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(invalidLabelsModal, flags);
        dest.writeList(shipments);
        // The count goes first so the reader knows how many key and value pairs follow, and a null
        // map is written as 0.
        dest.writeInt(qrValidFormats == null ? 0 : qrValidFormats.size());
        if (qrValidFormats != null) {
            for (Map.Entry<String, QrFormatValid> qrValidFormatEntry : qrValidFormats.entrySet()) {
                dest.writeString(qrValidFormatEntry.getKey());
                dest.writeParcelable(qrValidFormatEntry.getValue(), flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ModalDTO getInvalidLabelsModal() {
        return invalidLabelsModal;
    }

    public Map<String, QrFormatValid> getQrValidFormats() {
        return qrValidFormats;
    }

    public List<Long> getShipments() {
        return shipments;
    }
}
