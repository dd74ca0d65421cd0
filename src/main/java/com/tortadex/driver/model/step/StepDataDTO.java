/*
 * Configuration for one step screen: colors, back-button look, type, session reset, where to go
 * next, tracking, observed events, navigation behaviours, refresh, modal, custom events,
 * whitelist, title, analytics category and tooltips, plus output, onboarding and menu. Every field
 * except output and onboarding is final and set only by the Parcel constructor. The constructor
 * reads output, onboarding and menu first, then the remaining fields in declaration order, and
 * writeToParcel writes the same sequence. Any new field must be added at the same position in both
 * methods.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.customevent.CustomEventDTO;
import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.tooltip.TooltipDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Model
public class StepDataDTO implements Parcelable {

    /**
     * Colors are kept as strings; nothing here parses or checks them.
     */
    private final String backgroundColor;
    private final String headerBackgroundColor;
    private final String backColor;
    /**
     * BackStyle lists the values "arrow" and "close" for this string.
     */
    private final String backStyle;
    private final String type;
    private final boolean resetSession;
    private final String connection;
    private final String nextStep;
    private final TrackDTO tracks;
    /**
     * Filled from the JSON key "on_event".
     */
    @SerializedName("on_event")
    private final List<ComponentObservedEventDTO> observedEvent;
    private final List<String> navigationBehaviours;
    private final boolean refreshEnable;
    private final ModalDTO modal;
    private final boolean showBack;
    private final boolean removeQrsNeeded;
    private final List<CustomEventDTO> customEvents;
    private final List<String> whitelist;
    private final String title;
    private final String gaTrackCategory;
    private final List<TooltipDTO> tooltips;


    /**
     * Reads output, onboarding and menu first, though they are declared later in the class. This
     * order has to match writeToParcel exactly.
     */
    public StepDataDTO(final Parcel in) {
        output = in.readString();
        // Both nested objects were written with writeParcelable, so null comes back as null.
        onboarding = in.readParcelable(OnboardingDTO.class.getClassLoader());
        menu = in.readParcelable(MenuComponentDTO.class.getClassLoader());
        backgroundColor = in.readString();
        headerBackgroundColor = in.readString();
        backColor = in.readString();
        backStyle = in.readString();
        type = in.readString();
        // True only when the stored int is exactly 1; writeToParcel writes 1 or 0.
        resetSession = (in.readInt() == 1);
        connection = in.readString();
        nextStep = in.readString();
        tracks = in.readParcelable(TrackDTO.class.getClassLoader());
        // Typed and string lists written as null come back as null, because writeTypedList and
        // writeStringList store -1 for them.
        observedEvent = in.createTypedArrayList(ComponentObservedEventDTO.CREATOR);
        navigationBehaviours = in.createStringArrayList();
        refreshEnable = (in.readInt() == 1);
        modal = in.readParcelable(ModalDTO.class.getClassLoader());
        showBack = (in.readInt() == 1);
        removeQrsNeeded = in.readByte() != 0;
        customEvents = in.createTypedArrayList(CustomEventDTO.CREATOR);
        whitelist = in.createStringArrayList();
        title = in.readString();
        gaTrackCategory = in.readString();
        tooltips = in.createTypedArrayList(TooltipDTO.CREATOR);
    }

    /**
     * SOURCE retention drops this annotation after compilation. Its two constants can still be
     * used as BackStyle.BACK_BUTTON_STYLE_ARROW and BackStyle.BACK_BUTTON_STYLE_CLOSE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BackStyle {
        String BACK_BUTTON_STYLE_ARROW = "arrow";
        String BACK_BUTTON_STYLE_CLOSE = "close";
    }

    /**
     * Public and non-final, so any code can replace these two after construction, unlike the final
     * fields.
     */
    public String output;
    public OnboardingDTO onboarding;
    private final MenuComponentDTO menu;

    public String getNextStep() {
        return nextStep;
    }

    public String getBackColor() {
        return backColor;
    }

    public String getBackStyle() {
        return backStyle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getOutput() {
        return output;
    }

    public OnboardingDTO getOnboarding() {
        return onboarding;
    }

    /**
     * Final, so subclasses cannot override it.
     */
    public final MenuComponentDTO getMenu() {
        return menu;
    }

    public String getConnection() {
        return connection;
    }

    public List<ComponentObservedEventDTO> getObservedEvent() {
        return observedEvent;
    }

    public List<String> getNavigationBehaviours() {
        return navigationBehaviours;
    }

    public String getType() {
        return type;
    }

    public String getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public TrackDTO getTracks() {
        return tracks;
    }

    public boolean isResetSession() {
        return resetSession;
    }

    public ModalDTO getModal() {
        return modal;
    }

    public String getTitle() {
        return title;
    }

    public String getGaTrackCategory() {
        return gaTrackCategory;
    }

    public boolean isRefreshEnable() {
        return refreshEnable;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    public List<TooltipDTO> getTooltips() {
        return tooltips;
    }

    public List<CustomEventDTO> getCustomEvents() {
        return customEvents;
    }

    public boolean isRemoveQrsNeeded() {
        return removeQrsNeeded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The whitelist is printed under the label "estimatedPackages", so search logs for that
        // name.
        return "StepDataDTO{" +
                "output='" + output + '\'' +
                ", onboarding=" + onboarding +
                ", menu=" + menu +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", headerBackgroundColor='" + headerBackgroundColor + '\'' +
                ", backColor='" + backColor + '\'' +
                ", backStyle='" + backStyle + '\'' +
                ", type='" + type + '\'' +
                ", resetSession=" + resetSession +
                ", connection='" + connection + '\'' +
                ", nextStep='" + nextStep + '\'' +
                ", tracks=" + tracks +
                ", observedEvent=" + observedEvent +
                ", navigationBehaviours=" + navigationBehaviours +
                ", refreshEnable=" + refreshEnable +
                ", modal=" + modal +
                ", showBack=" + showBack +
                ", removeQrsNeeded=" + removeQrsNeeded +
                ", customEvents=" + customEvents +
                ", estimatedPackages=" + whitelist +
                ", title=" + title +
                ", gaTrackCategory=" + gaTrackCategory +
                ", tooltips=" + tooltips +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Same order as the constructor reads: output, onboarding, menu, then the fields in
        // declaration order.
        dest.writeString(output);
        dest.writeParcelable(onboarding, flags);
        dest.writeParcelable(menu, flags);
        dest.writeString(backgroundColor);
        dest.writeString(headerBackgroundColor);
        dest.writeString(backColor);
        dest.writeString(backStyle);
        dest.writeString(type);
        // The booleans resetSession, refreshEnable and showBack go out as ints, 1 or 0, and the
        // constructor checks each for == 1.
        dest.writeInt(resetSession ? 1 : 0);
        dest.writeString(connection);
        dest.writeString(nextStep);
        dest.writeParcelable(tracks, flags);
        dest.writeTypedList(observedEvent);
        dest.writeStringList(navigationBehaviours);
        dest.writeInt(refreshEnable ? 1 : 0);
        dest.writeParcelable(modal, flags);
        dest.writeInt(showBack ? 1 : 0);
        // Parcel stores bytes as ints, so this matches readByte() in the constructor
        dest.writeInt((byte) (removeQrsNeeded ? 1 : 0));
        // customEvents, whitelist and tooltips are written here and read back by
        // createTypedArrayList and createStringArrayList in the constructor.
        dest.writeTypedList(customEvents);
        dest.writeStringList(whitelist);
        dest.writeString(title);
        dest.writeString(gaTrackCategory);
        dest.writeTypedList(tooltips);
    }

    /**
     * DefaultStepDTO reads its data through readParcelable, which finds this CREATOR from the
     * stored class name.
     */
    public static final Parcelable.Creator<StepDataDTO> CREATOR = new Parcelable.Creator<StepDataDTO>() {
        @Override
        public StepDataDTO createFromParcel(final Parcel in) {
            return new StepDataDTO(in);
        }

        @Override
        public StepDataDTO[] newArray(final int size) {
            return new StepDataDTO[size];
        }
    };
}
