/*
 * Serializable model for a request action that holds params, path, method and filename. Each with*
 * method assigns its field and returns this so calls can chain, as in new
 * RequestActionData().withPath(p).withMethod(m).
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Model
public final class RequestActionData implements Serializable {
    public static final RequestActionDataCompanion Companion = new RequestActionDataCompanion();
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 8619893086418740329L;
    private List<? extends Map<String, String>> params;
    private String path;
    private String method;
    private String filename;

    public final List<Map<String, String>> getParams() {
        // Casts the wildcard list to a concrete element type without copying, so callers get the
        // same list that was set.
        return (List<Map<String, String>>) (List) this.params;
    }

    public final String getPath() {
        return this.path;
    }

    public final RequestActionData withParams(List<? extends Map<String, String>> params) {
        this.params = params;
        return this;
    }

    public final RequestActionData withPath(String path) {
        this.path = path;
        return this;
    }

    public final RequestActionData withMethod(String method) {
        this.method = method;
        return this;
    }

    public final String getFilename() {
        return this.filename;
    }

    @Override
    public String toString() {
        // The string form leaves out filename.
        return "RequestActionData{params=" + this.params + ", path=" + this.path + ", method=" + this.method + '}';
    }
}
