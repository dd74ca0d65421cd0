/*
 * View saved state that adds an index and a list of content items on top of the superclass state.
 * writeToParcel and the Parcel constructor keep the same order: superclass state, then index, then
 * the list.
 */
package com.quanerex.android.scanner.base.internal.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.ParcelableCreators;
import com.quanerex.android.scanner.base.ui.DynamicMessage;

import java.util.ArrayList;
import java.util.List;

public final class ContentSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ContentSavedState> CREATOR = ParcelableCreators.creatorOf(ContentSavedState.class, ContentSavedState::new);

    public int index;

    public List contentList;

    /**
     * Saving side: wraps the superclass's saved state. index starts at 0 and contentList at null
     * until they are assigned.
     */
    public ContentSavedState(final Parcelable parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(final Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The superclass state goes first, because the Parcel constructor reads it in its super
        // call before it reads index.
        super.writeToParcel(out, flags);
        out.writeInt(index);
        // writeList records each element's type. Parcelable elements such as ChipState need a
        // matching class loader to be rebuilt on restore.
        out.writeList(contentList);
    }

    public ContentSavedState(final Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        index = parcel.readInt();

        final ArrayList list = new ArrayList();
        // The list's elements are rebuilt with DynamicMessage's class loader. After a restore,
        // contentList is a new ArrayList and never null.
        parcel.readList(list, DynamicMessage.class.getClassLoader());
        contentList = list;
    }
}
