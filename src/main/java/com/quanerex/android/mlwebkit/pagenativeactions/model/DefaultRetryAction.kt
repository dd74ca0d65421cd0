package com.quanerex.android.mlwebkit.pagenativeactions.model

import com.quanerex.android.mlwebkit.page.navigation.Navigator2
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal class DefaultRetryAction(private val nativeApi: PageNativeActionContext) : () -> Unit{
    override fun invoke() {
        // Does nothing without an actionInvoker; a non-Navigator2 invoker makes the cast throw.
        nativeApi.actionInvoker?.let { (it as Navigator2).pageReloader.invoke() }
    }

}
