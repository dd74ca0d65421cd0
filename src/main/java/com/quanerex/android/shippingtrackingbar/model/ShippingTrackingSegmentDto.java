/*
 * Abstract base for shipping tracking bar segments, holding position, color and label. The
 * annotations name a "type" property and pair each of its values, "bar", "node_circle" and
 * "node_dot", with a concrete subclass, and each subclass's getName returns that same string.
 * accept lets a renderer build the view for each kind of segment. For parceling, the base writes
 * position, color and label first, and every subclass constructor calls super(parcel) before
 * reading its own fields.
 */
package com.quanerex.android.shippingtrackingbar.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;

import java.io.Serializable;

import unnamed.CameraOptionsHelper;

@SubTypes({@SubType(name = "bar", value = ShippingTrackingBarDto.class),
        @SubType(name = "node_circle", value = ShippingTrackingCircleDto.class),
        @SubType(name = "node_dot", value = ShippingTrackingDotDto.class)})
@TypeInfo(property = "type")
@Model
public abstract class ShippingTrackingSegmentDto implements Parcelable, Serializable {
    private String color;
    private String label;
    // Boxed so it can be null; written with writeValue so that null survives parceling.
    private Integer position;

    public abstract void accept(ShippingTrackingVisitor shippingTrackingVisitor);

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    public String getColor() {
        return this.color;
    }

    public String getLabel() {
        return this.label;
    }

    public abstract String getName();

    public Integer getPosition() {
        return this.position;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = CameraOptionsHelper.createStringBuilder("ShippingTrackingSegmentDto{type='");
        // Uses getName, so the printed type shows the concrete subclass's name.
        sb2.append(getName());
        sb2.append('\'');
        sb2.append(", position=");
        sb2.append(this.position);
        sb2.append(", color='");
        d.w(sb2, this.color, '\'', ", label='");
        return i.l(sb2, this.label, '\'', '}');
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here (position, color, label) must match the read order in the Parcel
        // constructor, and subclasses append their own fields after these.
        parcel.writeValue(this.position);
        parcel.writeString(this.color);
        parcel.writeString(this.label);
    }

    public ShippingTrackingSegmentDto(Parcel parcel) {
        // Reads in the same order writeToParcel wrote; changing one order without the other shifts
        // every field after it.
        this.position = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.color = parcel.readString();
        this.label = parcel.readString();
    }

    public ShippingTrackingSegmentDto() {
    }
}
