package com.quanerex.android.local.storage.repository

import java.io.Serializable

//This should be the root object for all clasess that want to be suscesible to be save in the repository
@Suppress("UNUSED")
abstract class StorableType : Serializable
