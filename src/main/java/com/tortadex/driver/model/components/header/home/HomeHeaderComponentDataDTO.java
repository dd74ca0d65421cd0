/*
 * Carries the home header content, which is a title, a subtitle, a progress bar, two action
 * payloads and a background color, and flattens it to and from an Android Parcel. The base fields
 * come first, then the six values in declaration order, and the constructor and writeToParcel must
 * keep that order identical. Nested objects travel as parcelables, each read with its own class
 * loader so the Parcel can rebuild the right type.
 */
package com.tortadex.driver.model.components.header.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.action.SimpleActionDTO;
import com.tortadex.driver.model.components.progress.ProgressBarDataDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class HomeHeaderComponentDataDTO extends ComponentDataDTO {

    /**
     * Android looks up this factory through readParcelable in the wrapping component to rebuild
     * the header payload.
     */
    public static final Parcelable.Creator<HomeHeaderComponentDataDTO> CREATOR = new Parcelable.Creator<HomeHeaderComponentDataDTO>() {
        @Override
        public HomeHeaderComponentDataDTO createFromParcel(Parcel source) {
            return new HomeHeaderComponentDataDTO(source);
        }

        @Override
        public HomeHeaderComponentDataDTO[] newArray(int size) {
            return new HomeHeaderComponentDataDTO[size];
        }
    };
    private final String title;
    private final String subtitle;
    private final ProgressBarDataDTO progressBar;
    private final SimpleActionDTO action;
    private final ActionComponentDataDTO profileAction;
    private final String backgroundColor;

    public HomeHeaderComponentDataDTO(Parcel in) {
        // The base class reads its part of the Parcel first, so the reads below start right after
        // it.
        super(in);
        title = in.readString();
        subtitle = in.readString();
        // writeParcelable stores a marker for null, so a null written in writeToParcel reads back
        // as null here instead of failing.
        progressBar = in.readParcelable(ProgressBarDataDTO.class.getClassLoader());
        action = in.readParcelable(SimpleActionDTO.class.getClassLoader());
        profileAction = in.readParcelable(ActionComponentDataDTO.class.getClassLoader());
        backgroundColor = in.readString();
    }

    @Override
    public String toString() {
        return "HomeHeaderComponentDataDTO{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", progressBar=" + progressBar +
                ", action=" + action +
                ", profileAction=" + profileAction +
                ", backgroundColor=" + backgroundColor +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must go first, mirroring super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        // flags are passed on so the nested objects see the same write context as this one.
        dest.writeParcelable(progressBar, flags);
        dest.writeParcelable(action, flags);
        dest.writeParcelable(profileAction, flags);
        // The background color is written last, to match the final read in the constructor.
        dest.writeString(backgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SimpleActionDTO getAction() {
        return action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public ActionComponentDataDTO getProfileAction() {
        return profileAction;
    }

    public ProgressBarDataDTO getProgressBar() {
        return progressBar;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
