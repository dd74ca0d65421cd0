package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import android.content.Context
import java.lang.ref.WeakReference

class ModelDownloader private constructor() {

    var finished: Boolean = false

    companion object {
        internal var contextRef: WeakReference<Context>? = null
        private var instance: ModelDownloader? = null

        /**
         * Only the first caller's context is kept, as its application context, so later contexts
         * are ignored. Every call recomputes finished from the local model.
         */
        fun getInstance(context: Context): ModelDownloader {
            if (contextRef == null) {
                contextRef = WeakReference(context.applicationContext)
            }

            // A built instance returns here without taking the lock.
            instance?.let {
                it.finished = it.findLocalModel() != null
                return it
            }

            synchronized(this) {
                require(contextRef != null) { "Context not initialized" }
                ModelDownloader().also {
                    it.finished = it.findLocalModel() != null
                    instance = it
                }
            }
            return instance!!
        }
    }
}
