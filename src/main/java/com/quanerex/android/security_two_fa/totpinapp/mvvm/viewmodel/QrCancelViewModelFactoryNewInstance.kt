/*
 * Supplies the QrCancelViewModel for a QrCancelActivity as a plain function object, scoped to that
 * activity through ViewModelProvider.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrCancelViewModelFactory
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrCancelActivity

object QrCancelViewModelFactoryNewInstance : (QrCancelActivity) -> QrCancelViewModel {
    override fun invoke(context: QrCancelActivity): QrCancelViewModel {
        with(
            ViewModelProvider(
                context,
                QrCancelViewModelFactory(
                    GroupIdProvider.factory(context)
                )
            )
        ) {
            // get returns the instance already stored for this activity if there is one; the
            // factory is built on every call but used only to create the first instance.
            return this.get(QrCancelViewModel::class.java)
        }
    }
}
