package com.quanerex.android.local.storage.catalog;

import kotlin.jvm.functions.Function1;

/**
 *  [SecurityType] identifies the way this data is encrypted at rest
 *  inside the storage.
 */
public abstract class SecurityType implements Function1 {
}
