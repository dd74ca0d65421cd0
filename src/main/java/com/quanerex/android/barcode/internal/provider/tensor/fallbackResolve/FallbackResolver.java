/*
 * Abstract base holding a TensorCallback for subclasses; the field starts null.
 */
package com.quanerex.android.barcode.internal.provider.tensor.fallbackResolve;

import com.quanerex.android.barcode.internal.provider.tensor.TensorCallback;

public abstract class FallbackResolver {
    public TensorCallback callback;
}
