/*
 * On refresh, calls goBack(1) on the native state api. That api must be a Navigator2 because
 * refresh casts it, and any other implementation makes refresh throw ClassCastException.
 */
package com.quanerex.android.mlwebkit.page.auth.handler;

import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.navigation.Navigator2;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi;

public final class LoginNavigationHandler extends ComponentLayoutUtils {
    public final NativeStateApi navigationApi;

    public LoginNavigationHandler(NativeStateApi navigationApi) {
        super();
        LandingUtils.checkParameterNotNull(navigationApi, "navigationApi");
        this.navigationApi = navigationApi;
    }

    @Override
    public final void refresh() {
        ((Navigator2) navigationApi).goBack(1);
    }

}
