/*
 * A serializable description of a request, with fluent setters that change this instance and
 * return it for chaining. The filename has no setter here, so it stays null unless it is filled in
 * another way, and ShareActionHandler then uses a default name.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Model
public class RequestActionData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 8619893086418740329L;
    private String filename;
    /**
     * Each list entry is a separate map of string keys to string values.
     */
    private List<Map<String, String>> params;
    private String path;
    private String method;

    public String getFilename() {
        return filename;
    }

    public List<Map<String, String>> getParams() {
        return this.params;
    }

    public String getPath() {
        return path;
    }

    public RequestActionData withMethod(final String method) {
        this.method = method;
        return this;
    }

    public RequestActionData withParams(final List<Map<String, String>> params) {
        this.params = params;
        return this;
    }

    public RequestActionData withPath(final String path) {
        this.path = path;
        return this;
    }

    @Override
    public String toString() {
        // The filename is left out of this text; only params, path and method appear.
        return "RequestActionData{" +
            "params=" + params +
            ", path=" + path +
            ", method=" + method +
            '}';
    }
}
