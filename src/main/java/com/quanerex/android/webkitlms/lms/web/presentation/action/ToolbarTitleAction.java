/*
 * Holds one of two behaviours chosen by the constructor, and mode tells perform how to cast the
 * two object fields. Mode 0 stores a URI string and the shared navigator at construction, and
 * opening that URI is all perform does. Mode 1 stores a title callback and a source-type supplier,
 * and hands the callback a header title string that depends on the supplied source type.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.action;

import android.app.Activity;

import com.quanerex.android.webkitlms.lms.web.di.LmsNavigator;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.driver.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarTitleAction implements ActivityAction {
    public final int mode;
    public final Object value;
    /**
     * Either the navigator (mode 0) or a no-argument function yielding the source type (mode 1).
     */
    public final Object supplier;

    public ToolbarTitleAction(String str) {
        LmsNavigator navigator = LmsWebDependencies.navigator;
        this.mode = 0;
        this.value = str;
        this.supplier = navigator;
    }

    @Override // com.quanerex.android.webkitlms.lms.web.presentation.action.ActivityAction
    public boolean perform(Activity activity) {
        int i = this.mode;
        boolean z = true;
        if (i != 0) {
            String str = (String) ((Function0) this.supplier).invoke();
            // A null source type makes perform return false; any other value returns true, even
            // when it matches neither case below.
            if (str != null) {
                // The my-account source gets the plural header title and the onboard source the
                // singular one; an unmatched type leaves the callback uncalled.
                if (LandingUtils.areEqual(str, DoExtraSelectToolbarTitleAction.SOURCETYPE.MY_ACCOUNT.getText())) {
                    Function1 function1 = (Function1) this.value;
                    String string = activity.getString(R.string.webkit_lms_lms_header_title_plural);
                    function1.invoke(string);
                } else if (LandingUtils.areEqual(str, DoExtraSelectToolbarTitleAction.SOURCETYPE.ONBOARD.getText())) {
                    Function1 function1 = (Function1) this.value;
                    String string = activity.getString(R.string.webkit_lms_lms_header_title_singular);
                    function1.invoke(string);
                }
            } else {
                z = false;
            }
            return z;
        }
        LmsNavigator navigator = (LmsNavigator) this.supplier;
        if (navigator != null) {
            navigator.open((String) this.value, activity);
        }
        return true;
    }

    public ToolbarTitleAction(Function1 function1, Function0 function0) {
        this.mode = 1;
        this.value = function1;
        this.supplier = function0;
    }
}
