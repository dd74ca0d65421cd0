/*
 * Serializable marker object with no fields; only its type carries meaning.
 */
package com.quanerex.android.authentication;

import java.io.Serializable;

public class SingleLogoutEvent implements Serializable {

    private static final long serialVersionUID = 1;

    public SingleLogoutEvent() {
        // default constructor
    }
}
