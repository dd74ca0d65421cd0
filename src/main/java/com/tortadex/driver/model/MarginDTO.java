/*
 * Parcelable set of four margin size names, one per side, which the getters turn into dimension
 * resource ids. A nested string annotation lists the accepted size names. getMarginRes maps each
 * name to a resource and falls back to the default margin for empty or unknown values.
 */
package com.tortadex.driver.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Model
public class MarginDTO implements Parcelable {

    public final String top;
    public final String bottom;
    public final String left;
    public final String right;

    /**
     * Reads top, bottom, left, right, the same order writeToParcel uses.
     */
    public MarginDTO(final Parcel in) {
        top = in.readString();
        bottom = in.readString();
        left = in.readString();
        right = in.readString();
    }

    /**
     * Null or empty input returns the default dimen. Otherwise the name is lowercased with the
     * locale from CountryConfigManager and then matched: "Large" becomes "large" and yields the
     * large margin, while "huge" falls to the default.
     */
    private int getMarginRes(final String margin) {
        if (TextUtils.isEmpty(margin)) {
            return R.dimen.melidriver_layout_margin_default;
        }

        switch (margin.toLowerCase(CountryConfigManager.getCurrentLocale())) {
            case MarginSize.SMALL:
                return R.dimen.melidriver_layout_margin_small;
            case MarginSize.MEDIUM:
                return R.dimen.melidriver_layout_margin_medium;
            case MarginSize.LARGE:
                return R.dimen.melidriver_layout_margin_large;
            case MarginSize.XLARGE:
                return R.dimen.melidriver_layout_margin_xl;
            case MarginSize.XXLARGE:
                return R.dimen.melidriver_layout_margin_xxl;
            default:
                return R.dimen.melidriver_layout_margin_default;
        }
    }

    @Override
    public String toString() {
        return "MarginDTO{" + "top='"
            + top + '\''
            + ", bottom='"
            + bottom + '\''
            + ", left='"
            + left + '\''
            + ", right='"
            + right + '\'' + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(top);
        dest.writeString(bottom);
        dest.writeString(left);
        dest.writeString(right);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarginDTO> CREATOR = new Creator<MarginDTO>() {
        @Override
        public MarginDTO createFromParcel(final Parcel in) {
            return new MarginDTO(in);
        }

        @Override
        public MarginDTO[] newArray(final int size) {
            return new MarginDTO[size];
        }
    };

    /**
     * Getters return resource ids, not pixel sizes; getting a pixel size needs a Resources lookup.
     */
    public int getBottom() {
        return getMarginRes(bottom);
    }

    public int getLeft() {
        return getMarginRes(left);
    }

    public int getRight() {
        return getMarginRes(right);
    }

    public int getTop() {
        return getMarginRes(top);
    }

    /**
     * Values are compared after lowercasing, so they must stay lowercase here to match.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarginSize {
        String SMALL = "small";
        String MEDIUM = "medium";
        String LARGE = "large";
        String XLARGE = "xlarge";
        String XXLARGE = "xxlarge";
    }
}
