/*
 * Base for the login API resources, carrying the JSON "_links" map from link names to Link
 * objects.
 */
package com.quanerex.android.login.api.data;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Model
public class Resource implements Serializable {

    @SerializedName("_links")
    public Map<String, Link> links = new HashMap<>();

    /**
     * Replaces any link already under linkName and returns this for chaining.
     */
    @SuppressWarnings("UnusedReturnValue")
    public Resource link(String linkName, String href) {
        links.put(linkName, new Link(href));
        return this;
    }
}
