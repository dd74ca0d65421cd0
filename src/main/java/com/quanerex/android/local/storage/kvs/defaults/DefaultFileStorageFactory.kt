/*
 * Holds a LocalFileRepository, by default built from DeviceCacheStorage and InternalStorage over
 * the given context; @JvmOverloads adds a context-only constructor for Java callers.
 */
package com.quanerex.android.local.storage.kvs.defaults

import android.content.Context
import com.quanerex.android.local.storage.repository.LocalFileRepository
import com.quanerex.android.local.storage.util.DeviceCacheStorage
import com.quanerex.android.local.storage.util.InternalStorage

class DefaultFileStorageFactory @JvmOverloads constructor(
    private val context: Context,
    val storageRepository: LocalFileRepository = LocalFileRepository(
        DeviceCacheStorage(context), InternalStorage(context)
    )
)
