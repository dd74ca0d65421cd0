/*
 * Holds a shared function that builds a QrCancelViewModel for a given QrCancelActivity.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrCancelActivity;

import kotlin.jvm.functions.Function1;

public abstract class QrViewModelFactories {

    public static final QrViewModelFactories companion = null;

    /**
     * Backed by the single QrCancelViewModelFactoryNewInstance instance.
     */
    public static final Function1<QrCancelActivity, QrCancelViewModel> newInstance = QrCancelViewModelFactoryNewInstance.INSTANCE;
}
