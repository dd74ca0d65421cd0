/*
 * Turns a component's alignment string into a RelativeLayout constant for the caller to apply.
 */
package com.tortadex.driver.view;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.tortadex.driver.model.step.ComponentDataDTO;

public final class ComponentAlignmentHandler {

    private ComponentAlignmentHandler() {}

    public static int getLayoutParamForComponent(final ComponentDataDTO componentDataDTO) {
        int layoutParam = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // Needed because a switch on a null string throws NullPointerException. Null and empty
        // both keep WRAP_CONTENT.
        if (!TextUtils.isEmpty(componentDataDTO.getAlignment())) {
            // Matching is exact and case-sensitive: "bottom" gives ALIGN_PARENT_BOTTOM, while
            // "Bottom" or "top" falls to the default and keeps WRAP_CONTENT.
            switch (componentDataDTO.getAlignment()) {

                case "bottom":
                    layoutParam = RelativeLayout.ALIGN_PARENT_BOTTOM;
                    break;

                case "center_in_parent":
                    layoutParam = RelativeLayout.CENTER_IN_PARENT;
                    break;

                default:
                    // ignored.
                    break;
            }
        }

        return layoutParam;
    }
}
