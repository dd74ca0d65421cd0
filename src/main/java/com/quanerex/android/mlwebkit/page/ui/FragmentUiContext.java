/*
 * Groups the fragment, the page's PageUriHolder and the ToolBarApi into one object with final
 * fields, so UI code can receive them together.
 */
package com.quanerex.android.mlwebkit.page.ui;

import androidx.fragment.app.Fragment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;

public final class FragmentUiContext {
    public final Fragment fragment;
    public final PageUriHolder queryParamsProvider;
    public final ToolBarApi toolBarApi;

    public FragmentUiContext(Fragment fragment, PageUriHolder queryParamsProvider, ToolBarApi toolBarApi) {
        // All three arguments are checked for null before any field is set.
        LandingUtils.checkNotNullParameter(fragment, "fragment");
        LandingUtils.checkNotNullParameter(queryParamsProvider, "queryParamsProvider");
        LandingUtils.checkNotNullParameter(toolBarApi, "toolBarApi");
        this.fragment = fragment;
        this.queryParamsProvider = queryParamsProvider;
        this.toolBarApi = toolBarApi;
    }
}
