/*
 * Mutable parcelable content for a modal: title, subtitle, primary and secondary action texts,
 * tracking data and an action component. It is filled through setters, as ModalContentBuilder
 * does, or rebuilt from a parcel whose field order must match writeToParcel. Setting an action
 * also overwrites the primary action text with the action's label.
 */
package com.tortadex.driver.model.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ModalContentData implements Parcelable {

    @Override
    public String toString() {
        return "ModalContentData{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", primaryActionText='" + primaryActionText + '\'' +
                ", secondaryActionText='" + secondaryActionText + '\'' +
                ", tracks='" + tracks +
                ", action=" + action +
                '}';
    }

    public static final Creator<ModalContentData> CREATOR = new Creator<ModalContentData>() {
        @Override
        public ModalContentData createFromParcel(Parcel in) {
            return new ModalContentData(in);
        }

        @Override
        public ModalContentData[] newArray(int size) {
            return new ModalContentData[size];
        }
    };

    private String title;

    private String subtitle;

    private String primaryActionText;

    private String secondaryActionText;

    private TrackDTO tracks;

    private ActionComponentDataDTO action;

    /**
     * Leaves every field null for the setters to fill.
     */
    public ModalContentData() {
    }

    /**
     * A non-null action replaces primaryActionText with its label, so call setPrimaryActionText
     * afterwards if a different text is wanted. A null action clears the action but keeps the
     * current text.
     */
    public void setAction(final ActionComponentDataDTO newAction) {
        if (newAction != null) {
            primaryActionText = newAction.getLabel();
        }
        action = newAction;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(primaryActionText);
        parcel.writeString(secondaryActionText);
        parcel.writeParcelable(tracks, flags);
        parcel.writeParcelable(action, flags);
    }

    /**
     * Reads in the exact order writeToParcel writes: the four strings, then tracks, then action.
     */
    public ModalContentData(final Parcel parcel) {
        title = parcel.readString();
        subtitle = parcel.readString();
        primaryActionText = parcel.readString();
        secondaryActionText = parcel.readString();
        tracks = parcel.readParcelable(TrackDTO.class.getClassLoader());
        action = parcel.readParcelable(ActionComponentDataDTO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ActionComponentDataDTO getAction() {
        return action;
    }

    public String getPrimaryActionText() {
        return primaryActionText;
    }

    public String getSecondaryActionText() {
        return secondaryActionText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public TrackDTO getTracks() {
        return tracks;
    }

    /**
     * Overwrites any label that setAction copied in earlier.
     */
    public void setPrimaryActionText(final String primaryActionText) {
        this.primaryActionText = primaryActionText;
    }

    public void setSecondaryActionText(final String secondaryActionText) {
        this.secondaryActionText = secondaryActionText;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTracks(final TrackDTO tracks) {
        this.tracks = tracks;
    }
}
