/*
 * Holds the payload of a deeplink event: a mode string, a target url and an external flag. Only
 * getters are declared, so a new instance has null strings and false until its fields are set
 * outside normal construction.
 */
package com.quanerex.android.flox.engine.event_data_models.deeplink;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class DeeplinkEventData implements Serializable {

    private static final long serialVersionUID = 8052869532138695918L;

    private String mode;

    private String url;

    private boolean external;

    public String getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExternal() {
        return external;
    }
}
