package com.quanerex.android.login.data;

import com.tortadex.driver.R;

/**
 * The help items that the identification screen lists, by the code of their support deeplink.
 */
public enum ComplaintCode {
    DTO("dto", "login_complaint_dto_icon", R.string.login_complaint_dto),
    ATO("ato", "login_complaint_ato_icon", R.string.login_complaint_ato);

    private final String code;
    /** Name of the on-demand image that the row shows. */
    private final String resourceNameIcon;
    private final int resourceText;

    ComplaintCode(String code, String resourceNameIcon, int resourceText) {
        this.code = code;
        this.resourceNameIcon = resourceNameIcon;
        this.resourceText = resourceText;
    }

    public String getResourceNameIcon() {
        return resourceNameIcon;
    }

    public int getResourceText() {
        return resourceText;
    }

    public String getCode() {
        return code;
    }
}
