/*
 * Serializable holder for a single href, the value type stored in Resource link maps.
 */
package com.quanerex.android.login.api.data;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class Link implements Serializable {

    public String href;

    public Link() {
    }

    public Link(String href) {
        this.href = href;
    }
}
