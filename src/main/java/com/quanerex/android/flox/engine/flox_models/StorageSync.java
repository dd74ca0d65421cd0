/*
 * Serializable holder of one params mode string, exposed by getParamsMode; the class has no setter
 * for it.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class StorageSync implements Serializable {

    private static final long serialVersionUID = -6409844424695012666L;

    private String paramsMode;

    public StorageSync(final StorageSyncBuilderBase builder) {
        // Not supported: always throws a NullPointerException.
        throw null;
    }

    public String getParamsMode() {
        return paramsMode;
    }
}
