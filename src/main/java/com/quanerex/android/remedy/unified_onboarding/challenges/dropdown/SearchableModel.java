/*
 * Carries a searchable dropdown's display texts, options and remote search settings, plus the
 * option the user picks, and can be written to and read from a Parcel. Every field but the
 * selection is final and set by one of two constructors. The selection is set later through
 * setOutputItemSelected and drives isEmpty and the getSelected getters, which return null until
 * something is picked. The Parcel constructor and writeToParcel must list the fields in one
 * matching order.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.dropdown;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.impl.model.f;

import com.google.gson.JsonObject;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;
import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.EmptyAwareOutput;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;

import java.util.List;

@Model
public class SearchableModel extends ValidationsModel implements OutputIdentifiable, EmptyAwareOutput {
    public static final Parcelable.Creator<SearchableModel> CREATOR = new PortableWidgetCreator(14);
    /**
     * The only mutable field. It is not written to the Parcel, so a model rebuilt from a Parcel
     * starts with no selection and reads as empty.
     */
    private Option outputItemSelected;
    private final String id;
    private final List<Option> items;
    private final String emptyMessage;
    private final String modalCancelButtonTitle;
    private final String title;
    private final String hint;
    private final String helper;
    private final String searchBarCancelButtonTitle;
    private final String modalHint;
    private final String modalTitle;
    private final String trackId;
    private final String type;
    /**
     * Fixed at construction and parcelled, and kept separate from outputItemSelected, which is
     * what isEmpty and the selection getters read.
     */
    private final Option value;
    /**
     * Written as one byte, 1 for true and 0 for false; reading treats any non-zero byte as true.
     */
    private final boolean remoteSearch;
    private final int remoteSearchTime;
    private final int maxLines;

    public SearchableModel(String id, String type, String trackId, String title, String hint, String helper, String modalTitle, String modalHint, String modalCancelButtonTitle, String searchBarCancelButtonTitle, String emptyMessage, List<Option> items, Option option, List<ValidationModel> validations, boolean remoteSearch, int remoteSearchTime, int maxLines) {
        super(validations);
        this.id = id;
        this.type = type;
        this.trackId = trackId;
        this.title = title;
        this.hint = hint;
        this.helper = helper;
        this.modalHint = modalHint;
        this.modalTitle = modalTitle;
        this.modalCancelButtonTitle = modalCancelButtonTitle;
        this.searchBarCancelButtonTitle = searchBarCancelButtonTitle;
        this.emptyMessage = emptyMessage;
        this.items = items;
        this.value = option;
        this.remoteSearch = remoteSearch;
        this.remoteSearchTime = remoteSearchTime;
        this.maxLines = maxLines;
    }

    /**
     * Returns 0 because the model holds no special contents such as file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getEmptyMessage() {
        return this.emptyMessage;
    }

    public final String getHelper() {
        return this.helper;
    }

    public final String getHint() {
        return this.hint;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getModalCancelButtonTitle() {
        return this.modalCancelButtonTitle;
    }

    @Override
    public final boolean isEmpty() {
        Option option = this.outputItemSelected;
        return option == null || f.D(option.id);
    }

    public final String getModalHint() {
        return this.modalHint;
    }

    public final String getModalTitle() {
        return this.modalTitle;
    }

    public final int getRemoteSearchTime() {
        return this.remoteSearchTime;
    }

    public final String getSearchBarCancelButtonTitle() {
        return this.searchBarCancelButtonTitle;
    }

    /**
     * Returns null when nothing is selected, otherwise the selected option's additionalInfo.
     */
    public final JsonObject getAdditionalInfo() {
        Option option = this.outputItemSelected;
        if (option == null) {
            return null;
        }
        return option.additionalInfo;
    }

    /**
     * Like the other selection getters, returns null before any selection; SearchableViewModel
     * passes that null into its tracking JSON.
     */
    public final String getSelectedId() {
        Option option = this.outputItemSelected;
        if (option == null) {
            return null;
        }
        return option.id;
    }

    public final String getSelectedDescription() {
        Option option = this.outputItemSelected;
        if (option == null) {
            return null;
        }
        return option.description;
    }

    public final String getSelectedTitle() {
        Option option = this.outputItemSelected;
        if (option == null) {
            return null;
        }
        return option.title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isRemoteSearch() {
        return this.remoteSearch;
    }

    /**
     * Passing null clears the selection, which makes isEmpty true again.
     */
    public final void setOutputItemSelected(Option option) {
        this.outputItemSelected = option;
    }

    public final Option getValue() {
        return this.value;
    }

    /**
     * Lets the superclass read its part first, then reads the fields in exactly the order
     * writeToParcel writes them. In both, modalTitle comes before modalHint, unlike the parameter
     * order of the main constructor.
     */
    public SearchableModel(Parcel parcel) {
        super(parcel);
        this.id = parcel.readString();
        this.type = parcel.readString();
        this.trackId = parcel.readString();
        this.title = parcel.readString();
        this.hint = parcel.readString();
        this.helper = parcel.readString();
        this.modalTitle = parcel.readString();
        this.modalHint = parcel.readString();
        this.modalCancelButtonTitle = parcel.readString();
        this.searchBarCancelButtonTitle = parcel.readString();
        this.emptyMessage = parcel.readString();
        // Items and value use Option.CREATOR and Option's class loader, matching writeTypedList
        // and writeParcelable in writeToParcel.
        this.items = parcel.createTypedArrayList(Option.CREATOR);
        this.value = (Option) parcel.readParcelable(Option.class.getClassLoader());
        this.remoteSearch = parcel.readByte() != 0;
        this.remoteSearchTime = parcel.readInt();
        this.maxLines = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // Written first, in the slot the Parcel constructor leaves to its superclass call before
        // it reads id.
        dest.writeTypedList(this.validations);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.trackId);
        dest.writeString(this.title);
        dest.writeString(this.hint);
        dest.writeString(this.helper);
        dest.writeString(this.modalTitle);
        dest.writeString(this.modalHint);
        dest.writeString(this.modalCancelButtonTitle);
        dest.writeString(this.searchBarCancelButtonTitle);
        dest.writeString(this.emptyMessage);
        dest.writeTypedList(this.items);
        // The flags i are forwarded so the nested Option is written with the same flags.
        dest.writeParcelable(this.value, i);
        dest.writeByte(this.remoteSearch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.remoteSearchTime);
        dest.writeInt(this.maxLines);
    }
}
